/*
 * Shows the settings screen, where each switch and the background spinner write straight into the
 * shared MainActivity.settings object. onCreate loads a banner ad first. It then checks the
 * switches whose settings are true, and only after that attaches the listeners, so the starting
 * state is set before any listener exists. The two icon switches keep a pairing rule: showing only
 * the icon needs the icon shown, and each listener flips the other switch to hold it. The save
 * button, the back button and the info icon each leave by starting another activity.
 */
package com.elnoRix.minimalistlauncher

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class MainConfig : AppCompatActivity() {
    companion object{
        val showAppsModes = arrayOf("Alphabetical", "Reversed")
        /**
         * Built once in the companion, so every MainConfig instance reuses the same request
         * object.
         */
        val adRequest: AdRequest = AdRequest.Builder().build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_config)

        val mAdView : AdView = findViewById(R.id.adViewSettings)
        mAdView.loadAd(adRequest)

        // Only a true setting changes its switch; a false one leaves whatever checked state the
        // layout gives it.
        if (MainActivity.settings.showAppIcon) {
            val switch: Switch = findViewById(R.id.settingsShowAppIconSwitch)
            switch.isChecked = true
        }

        if (MainActivity.settings.timesUsed) {
            val switch: Switch = findViewById(R.id.configTimesUsedSwitch)
            switch.isChecked = true
        }

        if (MainActivity.settings.totalTimesUsed) {
            val switch: Switch = findViewById(R.id.settingsTotalTimesUsedSwitch)
            switch.isChecked = true
        }

        if (MainActivity.settings.showOnlyAppIcon) {
            val switch: Switch = findViewById(R.id.settingsShowOnlyAppIconSwitch)
            switch.isChecked = true
        }

        // A click listener runs after the switch has toggled, so isChecked already holds the value
        // the user now sees.
        findViewById<Switch>(R.id.settingsShowAppIconSwitch).setOnClickListener {
            MainActivity.settings.showAppIcon = findViewById<Switch>(R.id.settingsShowAppIconSwitch).isChecked

            // Showing only the icon needs the icon to be shown at all
            if (!MainActivity.settings.showAppIcon && MainActivity.settings.showOnlyAppIcon) {
                MainActivity.settings.showOnlyAppIcon = false
                // Setting isChecked in code fires no click listener, so the icon-only handler does
                // not run in response.
                findViewById<Switch>(R.id.settingsShowOnlyAppIconSwitch).isChecked = false
            }
        }

        findViewById<Switch>(R.id.configTimesUsedSwitch).setOnClickListener {
            MainActivity.settings.timesUsed = findViewById<Switch>(R.id.configTimesUsedSwitch).isChecked
        }

        findViewById<Switch>(R.id.settingsTotalTimesUsedSwitch).setOnClickListener {
            MainActivity.settings.totalTimesUsed = findViewById<Switch>(R.id.settingsTotalTimesUsedSwitch).isChecked
        }

        findViewById<Switch>(R.id.settingsShowOnlyAppIconSwitch).setOnClickListener {
            MainActivity.settings.showOnlyAppIcon = findViewById<Switch>(R.id.settingsShowOnlyAppIconSwitch).isChecked

            // Mirror of the rule in the icon listener: with showAppIcon false, switching icon-only
            // on leaves both settings true.
            if (!MainActivity.settings.showAppIcon && MainActivity.settings.showOnlyAppIcon) {
                MainActivity.settings.showAppIcon = true
                findViewById<Switch>(R.id.settingsShowAppIconSwitch).isChecked = true
            }

        }

        findViewById<ImageView>(R.id.infoBtnImageView).setOnClickListener {
            startActivity(Intent(this, InfoActivity::class.java))
        }

        // The listeners have already stored every change, so saving only returns to MainActivity.
        findViewById<Button>(R.id.settingsSaveBtn).setOnClickListener{
            startActivity(Intent(this, MainActivity::class.java))
        }

        setUpBackgroundSpinner()

    }

    /**
     * Besides the default back handling, MainActivity is started explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
    }


    @SuppressLint("ResourceAsColor")
    private fun setUpBackgroundSpinner() {
        // Colors are stored as consecutive triples, one triple per gradient.
        val colorsGradient = resources.getIntArray(R.array.colorsGradients)
        // One entry per gradient of three colors, plus the plain background at 0
        val nums = arrayListOf<Int>()
        // With 9 colors the range is 0 until 4, giving entries 0, 1, 2 and 3, where 0 is the plain
        // background.
        for (i in 0 until ((colorsGradient.size / 3) + 1)) {
            nums.add(i)
        }
        findViewById<Spinner>(R.id.settingsAnimatedBackgroundSpinner).adapter = SpinnerAdapter(this, nums)
        // Each entry equals its position, so the stored number serves directly as the position;
        // false means the initial selection is set without animation.
        findViewById<Spinner>(R.id.settingsAnimatedBackgroundSpinner).setSelection(MainActivity.settings.animatedBackground, false)
        findViewById<Spinner>(R.id.settingsAnimatedBackgroundSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Items are the Ints from nums, so this yields the same number as position.
                val selectedItem = parent.getItemAtPosition(position).toString().toInt()
                MainActivity.settings.animatedBackground = selectedItem
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }





}
