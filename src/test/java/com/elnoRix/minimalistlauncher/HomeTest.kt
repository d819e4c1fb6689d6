/*
 * Checks that tapping a home favourite launches its package and counts only that app, and that the
 * two buttons open the drawer and the settings.
 */
package com.elnoRix.minimalistlauncher

import android.widget.Button

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun tapOnFavouriteLaunchesItAndCountsIt() {
        install("M", "C")
        start(MainActivity::class.java)
        MainActivity.favs.add(app("C"))
        // The first start loaded the apps; this start's onResume shows favs, which now holds C as
        // row 0.
        val home = start(MainActivity::class.java)
        rows(home).performItemClick(null, 0, 0)
        assertEquals("app.C", next(home)!!.component!!.packageName)
        assertEquals(listOf(0, 1), listOf(app("M").timesUsed, app("C").timesUsed))

        home.findViewById<Button>(R.id.appsDrawerBtn).performClick()
        assertEquals(AppsDrawer::class.java.name, next(home)!!.component!!.className)
        home.findViewById<Button>(R.id.settingsBtn).performClick()
        assertEquals(MainConfig::class.java.name, next(home)!!.component!!.className)
    }
}
