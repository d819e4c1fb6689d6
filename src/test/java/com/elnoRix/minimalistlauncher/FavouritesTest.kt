/*
 * Drives favourites through AppConfig as a user would: long-press a row, set the switch, save.
 * configure follows the intent that the long press starts and checks that the switch begins at the
 * row's fav flag. It then returns the screen that Save opens. favs() compares MainActivity.favs
 * with the apps flagged fav, so each test sees that both stay in step.
 */
package com.elnoRix.minimalistlauncher

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Switch

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    /**
     * Long-presses row pos of screen, sets AppConfig's switch to fav (null leaves it as it starts)
     * and saves; returns the name of the screen that Save opens.
     */
    private fun configure(screen: Activity, pos: Int, fav: Boolean?): String {
        // Invoking the listener starts AppConfig with the list name and position, and next then
        // reads that intent.
        rows(screen).onItemLongClickListener.onItemLongClick(rows(screen), null, pos, 0)
        val config = start(AppConfig::class.java, next(screen))
        val switch: Switch = config.findViewById(R.id.configFavSwitch)
        assertEquals((rows(screen).adapter.getItem(pos) as App).fav, switch.isChecked)
        // Null saves the switch unchanged, so the asserts below show that a repeat save of a
        // favourite adds no duplicate.
        switch.isChecked = fav ?: switch.isChecked
        config.findViewById<Button>(R.id.saveConfigBtn).performClick()
        return next(config)!!.component!!.className
    }

    // The favourites, and each installed app's fav flag
    private fun favs() = listOf(names(MainActivity.favs), names(MainActivity.apps.filter { it.fav }))

    @Test
    fun drawerAndSearchAddAndRemoveFavourites() {
        install("a", "b")
        start(MainActivity::class.java)
        val drawer = start(AppsDrawer::class.java)
        assertEquals(AppsDrawer::class.java.name, configure(drawer, 1, true))
        configure(drawer, 1, null)
        assertEquals(listOf(listOf("b"), listOf("b")), favs())
        configure(drawer, 1, false)
        assertEquals(listOf(listOf<String>(), listOf()), favs())

        drawer.findViewById<EditText>(R.id.searchEditText).setText("b")
        // With search "b", row 0 of filteredList is b, so AppConfig must reach the same App
        // through the "search" list.
        assertEquals(AppsDrawer::class.java.name, configure(drawer, 0, true))
        configure(drawer, 0, null)
        assertEquals(listOf(listOf("b"), listOf("b")), favs())
        configure(drawer, 0, false)
        assertEquals(listOf(listOf<String>(), listOf()), favs())
    }

    @Test
    fun homeRemovesFavourites() {
        install("a", "b")
        start(MainActivity::class.java)
        val drawer = start(AppsDrawer::class.java)
        configure(drawer, 0, true)
        configure(drawer, 1, true)
        val home = start(MainActivity::class.java)
        // Home shows favs in the order they were added, so row 0 is a; saving from home returns to
        // home.
        assertEquals(MainActivity::class.java.name, configure(home, 0, null))
        assertEquals(listOf(listOf("a", "b"), listOf("a", "b")), favs())
        configure(home, 1, false)
        assertEquals(listOf(listOf("a"), listOf("a")), favs())
    }
}
