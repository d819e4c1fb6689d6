/*
 * Checks the drawer's order against showAppsMode, both on start and after the spinner picks a
 * mode. It also checks that search ignores case, that a filtered row launches its package and
 * counts the use, and that clearing the search brings back every app.
 */
package com.elnoRix.minimalistlauncher

import android.widget.EditText
import android.widget.Spinner

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Test
    fun appsAreInTheOrderThatTheSpinnerPicks() {
        install("b", "C", "a")
        start(MainActivity::class.java)
        MainActivity.settings.showAppsMode = "Reversed"
        val drawer = start(AppsDrawer::class.java)
        // "Reversed" orders the lowercased names c, b, a backwards from a, b, c.
        assertEquals(listOf("C", "b", "a"), names(MainActivity.apps))
        assertEquals(MainActivity.apps.size, rows(drawer).adapter.count)

        val spinner: Spinner = drawer.findViewById(R.id.showAppsModeSpinner)
        // Calls the listener directly with position 0, which the next assertion shows is
        // "Alphabetical".
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 0, 0)
        assertEquals("Alphabetical", MainActivity.settings.showAppsMode)
        assertEquals(listOf("a", "b", "C"), names(MainActivity.apps))
    }

    @Test
    fun searchShowsMatchingAppsWhoseRowsLaunchThem() {
        install("Ma", "b", "aMa")
        start(MainActivity::class.java)
        val drawer = start(AppsDrawer::class.java)
        val search: EditText = drawer.findViewById(R.id.searchEditText)
        search.setText("mA")
        assertEquals(listOf("aMa", "Ma"), names(AppsDrawer.filteredList))
        assertEquals(AppsDrawer.filteredList.size, rows(drawer).adapter.count)

        // Row 1 of the filtered list aMa, Ma is Ma.
        rows(drawer).performItemClick(null, 1, 1)
        assertEquals("app.Ma", next(drawer)!!.component!!.packageName)
        assertEquals(1, app("Ma").timesUsed)

        search.setText("")
        assertEquals(MainActivity.apps.size, rows(drawer).adapter.count)
    }
}
