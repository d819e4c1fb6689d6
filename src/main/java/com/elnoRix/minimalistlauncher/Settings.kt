/*
 * Holds the launcher's display options with their defaults: icons shown, usage counts hidden,
 * alphabetical order, background 0.
 */
package com.elnoRix.minimalistlauncher

class Settings(){
    var animatedBackground: Int = 0
    var showOnlyAppIcon: Boolean = false
    var timesUsed: Boolean = false
    var totalTimesUsed: Boolean = false
    var showAppIcon: Boolean = true
    /**
     * Matches an entry of MainConfig.showAppsModes.
     */
    var showAppsMode: String = "Alphabetical"
}
