/*
 * Shows MainActivity.apps sorted by name, ignoring case, and reversed when settings.showAppsMode
 * is "Reversed", then narrows the list as the search text changes. The spinner stores the chosen
 * mode and re-sorts through sortApps. Both paths end in search, which passes either the whole list
 * under "apps" or filteredList under "search" to MainActivity.showApps. That way a long-pressed
 * position indexes the list it names.
 */
package com.elnoRix.minimalistlauncher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity

/**
 * Every app, in the order that settings.showAppsMode names, with a search by name.
 */
class AppsDrawer : AppCompatActivity() {
    companion object {
        /**
         * The apps whose name holds the search text, as shown; AppConfig indexes it for "search".
         */
        val filteredList = ArrayList<App>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apps_drawer)

        val spinner: Spinner = findViewById(R.id.showAppsModeSpinner)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, MainConfig.showAppsModes)
        spinner.setSelection(MainConfig.showAppsModes.indexOf(MainActivity.settings.showAppsMode), false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                MainActivity.settings.showAppsMode = MainConfig.showAppsModes[position]
                sortApps()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        sortApps()
    }

    // In place, so that the positions shown are the positions in MainActivity.apps.
    private fun sortApps() {
        // Sorts in place on lowercased names, so b, C, a becomes a, b, C rather than C, a, b.
        MainActivity.apps.sortBy { it.name.toString().lowercase() }
        // Every mode but "Reversed" keeps ascending order; here a, b, C becomes C, b, a.
        if (MainActivity.settings.showAppsMode == "Reversed")
            MainActivity.apps.reverse()
        // Reapplies the current search text so the rows and filteredList follow the new order.
        search(findViewById<EditText>(R.id.searchEditText).text.toString())
    }

    private fun search(text: String) {
        filteredList.clear()
        if (text.isEmpty()) {
            MainActivity.showApps(this, MainActivity.apps, "apps")
        } else {
            // Matching ignores case, so "mA" keeps "Ma" and "aMa", in the order they have in apps.
            MainActivity.apps.filterTo(filteredList) { it.name.contains(text, true) }
            MainActivity.showApps(this, filteredList, "search")
        }
    }
}
