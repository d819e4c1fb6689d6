/*
 * Holds one launchable app's package name, label and icon, plus a mutable favourite flag and usage
 * count.
 */
package com.elnoRix.minimalistlauncher

import android.graphics.drawable.Drawable

import java.io.Serializable

class App(packageName: String, name: CharSequence, icon: Drawable) : Serializable {

    val packageName = packageName
    var name = name
    val icon = icon
    var fav = false
    var timesUsed = 0

}
