/*
 * Checks the settings screen MainConfig. Its four switches start from MainActivity.settings, stay
 * in step with them, and tie the icon switch to the only-icon switch. Save and Back both lead to a
 * home screen drawn with the new settings. The background spinner lists white plus one gradient
 * per three colours, and its choice becomes home's background. The info button opens a help screen
 * whose back button waits for a one-second animation.
 */
package com.elnoRix.minimalistlauncher

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Order matters: tap's indexes and its result follow it, with 0 show icon, 1 times used, 2
     * total and 3 only icon.
     */
    private val switches = listOf(R.id.settingsShowAppIconSwitch, R.id.configTimesUsedSwitch,
        R.id.settingsTotalTimesUsedSwitch, R.id.settingsShowOnlyAppIconSwitch)

    // Taps the switches at these indexes; returns what all four show, once it is checked to be what settings hold.
    private fun tap(screen: MainConfig, vararg switchAt: Int): List<Boolean> {
        for (i in switchAt)
            screen.findViewById<View>(switches[i]).performClick()
        val shown = switches.map { screen.findViewById<Switch>(it).isChecked }
        // Each call compares the screen with settings, so a switch that wrote the wrong field
        // fails here.
        assertEquals(MainActivity.settings.run { listOf(showAppIcon, timesUsed, totalTimesUsed, showOnlyAppIcon) }, shown)
        return shown
    }

    @Test
    fun switchesStartFromSettingsAndKeepIconRules() {
        install()
        MainActivity.settings.timesUsed = true
        val config = start(MainConfig::class.java)
        // With no taps, the switches show timesUsed as set before the start and the other fields
        // as the new Settings holds them.
        assertEquals(listOf(true, true, false, false), tap(config))
        // Turning only-icon on and then the icon off also turns only-icon off.
        assertEquals(listOf(false, true, false, false), tap(config, 3, 0))
        // Turning only-icon on again turns the icon back on.
        assertEquals(listOf(true, true, false, true), tap(config, 3))
    }

    @Test
    fun saveAndBackOpenHomeShowingTheNewSettings() {
        install("a")
        start(MainActivity::class.java)
        MainActivity.favs.add(app("a"))
        app("a").timesUsed = 3
        val config = start(MainConfig::class.java)
        // Flips the icon, times used and total switches; the asserts below show the icon off and
        // both counts shown.
        tap(config, 0, 1, 2)
        config.findViewById<View>(R.id.settingsSaveBtn).performClick()
        // next(config) is the intent that Save started; starting home with it runs onResume under
        // the new settings.
        var home = start(MainActivity::class.java, next(config))
        var row = rows(home).adapter.getView(0, null, rows(home))
        assertEquals("3", row.findViewById<TextView>(R.id.timesUsedAppInfoTextView).text.toString())
        assertEquals("a", row.findViewById<TextView>(R.id.appNameView).text.toString())
        // 3 is the sum of timesUsed over all apps, here a alone.
        assertEquals("Total times used: 3", home.findViewById<TextView>(R.id.totalTimesUsedTextView).text.toString())
        assertNull(row.findViewById<ImageView>(R.id.appImageView).drawable)

        val again = start(MainConfig::class.java)
        tap(again, 3)
        // Back also starts home, as next(again) shows.
        again.onBackPressed()
        home = start(MainActivity::class.java, next(again))
        row = rows(home).adapter.getView(0, null, rows(home))
        // With only-icon on, the row shows no name and shows the app's own icon drawable.
        assertEquals("", row.findViewById<TextView>(R.id.appNameView).text.toString())
        assertEquals(app("a").icon, row.findViewById<ImageView>(R.id.appImageView).drawable)
    }

    @Test
    fun backgroundSpinnerShowsEachGradientAndTheChoiceBecomesHomeBackground() {
        install()
        val home = start(MainActivity::class.java).findViewById<View>(R.id.mainLayout)
        // A fresh animatedBackground of 0 maps to white_background in setBackground.
        assertEquals(R.drawable.white_background, shadowOf(home.background).createdFromResId)
        val config = start(MainConfig::class.java)
        val spinner: Spinner = config.findViewById(R.id.settingsAnimatedBackgroundSpinner)
        val gradients = config.resources.getIntArray(R.array.colorsGradients)
        // Counts one white entry plus one per three colours; for example, 9 colours give 4
        // entries.
        assertEquals(gradients.size / 3 + 1, spinner.adapter.count)
        val last = spinner.adapter.getDropDownView(3, null, spinner).findViewById<ImageView>(R.id.colorSpinnerImageViewDropdown)
        // Entry 3 uses colours (3-1)*3 = 6 to 8.
        assertArrayEquals(gradients.copyOfRange(6, 9), (last.drawable as GradientDrawable).colors)

        spinner.setSelection(2)
        // Runs what the selection queued on the main looper, so selectedView reflects position 2.
        shadowOf(Looper.getMainLooper()).idle()
        val item = spinner.selectedView.findViewById<ImageView>(R.id.colorSpinnerImageView)
        assertArrayEquals(gradients.copyOfRange(3, 6), (item.drawable as GradientDrawable).colors)
        config.findViewById<View>(R.id.settingsSaveBtn).performClick()
        val chosen = start(MainActivity::class.java, next(config)).findViewById<View>(R.id.mainLayout)
        // Position 2 gives index (2-1)*3 = 3, so home's gradient is colours 3 to 5 as well.
        assertArrayEquals(gradients.copyOfRange(3, 6), (chosen.background as GradientDrawable).colors)
    }

    @Test
    fun infoOpensHelpWhoseBackReturnsAfterTheLeaveAnimation() {
        install()
        val config = start(MainConfig::class.java)
        config.findViewById<View>(R.id.infoBtnImageView).performClick()
        val info = start(InfoActivity::class.java, next(config))
        info.findViewById<View>(R.id.infoBackBtn).performClick()
        assertEquals(1000, info.findViewById<View>(R.id.helpItemsScrollView).animation.duration)
        // Nothing has started yet, because the return waits for the leave animation.
        assertNull(next(info))
        // Idling one second lets the 1000 ms animation end and the delayed start of MainConfig
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(MainConfig::class.java.name, next(info)!!.component!!.className)
        assertEquals(View.INVISIBLE, info.findViewById<View>(R.id.infoBackBtn).visibility)
    }
}
