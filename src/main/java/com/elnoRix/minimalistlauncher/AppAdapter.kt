/*
 * Turns each App into a list row for an ArrayAdapter, reading the shared MainActivity.settings
 * flags to choose what the row shows. The icon, a times-used count and the name are filled in per
 * flag. The icon-only and icon-plus-name layouts also shift left margins through the row's
 * ConstraintLayout params.
 */
package com.elnoRix.minimalistlauncher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class AppAdapter(private val mContext: Context, private var apps: ArrayList<App>): ArrayAdapter<App>(mContext,0, apps)
{
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View
    {
        // A fresh row is inflated on every call and convertView is never reused, so margins or
        // text set for one position never carry over into another row.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.app_info, parent, false)
            //implement xml design for each item

        val currentApp = apps[position]
        //settings of the app
        if (MainActivity.settings.showAppIcon)
            layout.findViewById<ImageView>(R.id.appImageView).setImageDrawable(currentApp.icon)
        //settings of the app
        if (MainActivity.settings.timesUsed)
        {
            //set times used
            val timesUsedTV: TextView = layout.findViewById(R.id.timesUsedAppInfoTextView)
            // The count is put into a String template because text takes a CharSequence, not an
            // Int.
            timesUsedTV.text = "${currentApp.timesUsed}"
        }


        // Icon-only mode sets the icon even when showAppIcon is off, and it blanks the name.
        if(MainActivity.settings.showOnlyAppIcon)
        {
            layout.findViewById<ImageView>(R.id.appImageView).setImageDrawable(currentApp.icon)
            //set img margin
            var params = layout.findViewById<ImageView>(R.id.appImageView).layoutParams as ConstraintLayout.LayoutParams
            // leftMargin is in pixels, so 460 is a fixed offset whatever the screen density.
            params.leftMargin = 460
            layout.findViewById<ImageView>(R.id.appImageView).layoutParams = params
            //hide name
            layout.findViewById<TextView>(R.id.appNameView).text = ""
        }
        else
        {
            //set name
            layout.findViewById<TextView>(R.id.appNameView).text = currentApp.name

            //if not showing any other info only show app icon
            if(!MainActivity.settings.timesUsed && MainActivity.settings.showAppIcon)
            {
                //set img margin
                var params = layout.findViewById<ImageView>(R.id.appImageView).layoutParams as ConstraintLayout.LayoutParams
                // This branch runs only when showAppIcon is on and timesUsed is off, so the icon
                // and name are pushed right to fill the unused space.
                params.leftMargin = 150
                layout.findViewById<ImageView>(R.id.appImageView).layoutParams = params

                params = layout.findViewById<TextView>(R.id.appNameView).layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = 250
                layout.findViewById<TextView>(R.id.appNameView).layoutParams = params
            }
        }




        return layout

    }

    private fun configurationClick(layout: View, position: Int)
    {
    }
}
