/*
 * Draws each background choice for the settings spinner as a numbered swatch. Position 0 shows the
 * plain white background, and every later position shows a gradient built from three colors of the
 * colorsGradients array. getView draws the closed spinner and getDropDownView draws each row of
 * the open list. Both inflate a fresh layout on every call instead of reusing convertView, and
 * both use the same position-to-color mapping, so the drawing depends on the position alone.
 */
package com.elnoRix.minimalistlauncher

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

class SpinnerAdapter(private val mContext: Context, private var nums: ArrayList<Int>) : ArrayAdapter<Int>(mContext, 0, nums){

    /**
     * Read once per adapter; gradient n starts at index (n-1)*3.
     */
    private val colorsGradient = mContext.resources.getIntArray(R.array.colorsGradients)

    @SuppressLint("ResourceAsColor")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater.inflate(R.layout.image_color_spinner, parent, false)
        if (position == 0) {
            view.findViewById<TextView>(R.id.spinnerNumTextView).text = 0.toString()
            view.findViewById<ImageView>(R.id.colorSpinnerImageView).setImageResource(R.drawable.white_background)
        } else {
            val gradientStart = ContextCompat.getDrawable(mContext, R.drawable.gradient_start) as GradientDrawable
            // mutate gives this drawable its own state, so setting colors does not change other
            // drawables loaded from gradient_start.
            gradientStart.mutate()
            // Each gradient takes three consecutive colors
            val index = (position-1) * 3
            // Position 2 gives index 3 and uses colors 3, 4 and 5, so the array needs at least
            // position*3 colors.
            gradientStart.colors = intArrayOf(
                colorsGradient[index],
                colorsGradient[index+1],
                colorsGradient[index+2]
            )

            view.findViewById<TextView>(R.id.spinnerNumTextView).text = position.toString()
            view.findViewById<ImageView>(R.id.colorSpinnerImageView).setImageDrawable(gradientStart)
        }
        return view
    }



    /**
     * Same mapping as getView, but with the dropdown layout and its own view ids.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater.inflate(R.layout.image_color_spinner_dropdown, parent, false)
        if (position == 0) {
            view.findViewById<TextView>(R.id.spinnerNumTextViewDropdown).text = 0.toString()
            view.findViewById<ImageView>(R.id.colorSpinnerImageViewDropdown).setImageResource(R.drawable.white_background)
        } else {
            val gradientStart = ContextCompat.getDrawable(mContext, R.drawable.gradient_start) as GradientDrawable
            gradientStart.mutate()
            val index = (position-1) * 3
            println("dropdown")
            println("INDEXXXX")
            println(index)
            gradientStart.colors = intArrayOf(
                    colorsGradient[index],
                    colorsGradient[index+1],
                    colorsGradient[index+2]
            )

            view.findViewById<TextView>(R.id.spinnerNumTextViewDropdown).text = position.toString()
            view.findViewById<ImageView>(R.id.colorSpinnerImageViewDropdown).setImageDrawable(gradientStart)
        }
        return view
    }
}
