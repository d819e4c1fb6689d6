package com.elnoRix.minimalistlauncher

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * The home screen: the favourite apps, and the ways to the app drawer and to the settings.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        var settings = Settings()
        /**
         * Filled once, while empty: AppConfig finds apps by identity, so they must stay the same
         * objects each time this screen is started anew.
         */
        val apps = ArrayList<App>()
        val favs = ArrayList<App>()

        /**
         * Shows list in the screen's appsListView. A tap launches the app, a long press opens
         * AppConfig on it, with lista naming the list that pos indexes.
         */
        fun showApps(activity: Activity, list: ArrayList<App>, lista: String) {
            val listView: ListView = activity.findViewById(R.id.appsListView)
            listView.adapter = AppAdapter(activity, list)
            listView.setOnItemClickListener { _, _, position, _ ->
                val app = list[position]
                activity.packageManager.getLaunchIntentForPackage(app.packageName)?.let {
                    activity.startActivity(it)
                    app.timesUsed++
                }
            }
            listView.setOnItemLongClickListener { _, _, position, _ ->
                val intent = Intent(activity, AppConfig::class.java)
                intent.putExtra("lista", lista)
                intent.putExtra("pos", position)
                activity.startActivity(intent)
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        if (apps.isEmpty()) {
            val launchable = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            for (info in packageManager.queryIntentActivities(launchable, 0))
                apps.add(App(info.activityInfo.packageName, info.loadLabel(packageManager), info.loadIcon(packageManager)))
        }

        findViewById<Button>(R.id.appsDrawerBtn).setOnClickListener {
            startActivity(Intent(this, AppsDrawer::class.java))
        }
        findViewById<Button>(R.id.settingsBtn).setOnClickListener {
            startActivity(Intent(this, MainConfig::class.java))
        }
    }

    // Favourites, times used and settings may have changed while another screen was open.
    override fun onResume() {
        super.onResume()
        showApps(this, favs, "favs")
        setBackground()

        val total: TextView = findViewById(R.id.totalTimesUsedTextView)
        total.text = getString(R.string.total_times_used, apps.sumOf { it.timesUsed })
        total.visibility = if (settings.totalTimesUsed) View.VISIBLE else View.GONE
    }

    // Mapped as SpinnerAdapter maps it: 0 is white, p ≥ 1 the gradient of colors (p-1)*3 to (p-1)*3+2.
    private fun setBackground() {
        val layout: View = findViewById(R.id.mainLayout)
        if (settings.animatedBackground == 0) {
            layout.setBackgroundResource(R.drawable.white_background)
        } else {
            val colorsGradient = resources.getIntArray(R.array.colorsGradients)
            val gradient = ContextCompat.getDrawable(this, R.drawable.gradient_start)!!.mutate() as GradientDrawable
            val index = (settings.animatedBackground - 1) * 3
            gradient.colors = intArrayOf(colorsGradient[index], colorsGradient[index + 1], colorsGradient[index + 2])
            layout.background = gradient
        }
    }
}
