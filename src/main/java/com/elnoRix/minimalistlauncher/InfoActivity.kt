/*
 * Shows the info screen, sliding its five views in when it is created and out when the back button
 * is pressed, then opening MainConfig. On exit, one shared leave animation plays on every view. A
 * handler post delayed by 1000 ms then hides the views and starts MainConfig, which gives that
 * animation time to run before the screen changes.
 */
package com.elnoRix.minimalistlauncher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class InfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        val anim_topLeft = AnimationUtils.loadAnimation(this, R.anim.top_left_animation)
        val anim_top = AnimationUtils.loadAnimation(this, R.anim.top_animation)
        val anim_topRight = AnimationUtils.loadAnimation(this, R.anim.top_right_animation)
        val anim_bottom = AnimationUtils.loadAnimation(this, R.anim.bottom_animation)
        val anim_leave = AnimationUtils.loadAnimation(this, R.anim.leave_top_animation)

        findViewById<Button>(R.id.infoBackBtn).setOnClickListener {

            findViewById<TextView>(R.id.textView2).startAnimation(anim_leave)
            findViewById<TextView>(R.id.infoTitleTextView).startAnimation(anim_leave)
            findViewById<ScrollView>(R.id.helpItemsScrollView).startAnimation(anim_leave)
            findViewById<ImageView>(R.id.imageView).startAnimation(anim_leave)
            findViewById<Button>(R.id.infoBackBtn).startAnimation(anim_leave)

            // Handler() binds to the looper of the thread that creates it, here the main thread,
            // so the delayed lambda runs on the UI thread.
            Handler().postDelayed({

                findViewById<TextView>(R.id.textView2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.infoTitleTextView).visibility = View.INVISIBLE
                findViewById<ScrollView>(R.id.helpItemsScrollView).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.imageView).visibility = View.INVISIBLE
                findViewById<Button>(R.id.infoBackBtn).visibility = View.INVISIBLE

                // Inside the lambda, this still refers to the activity, because Kotlin lambdas
                // don't rebind this.
                startActivity(Intent(this, MainConfig::class.java))

            }, 1000)

        }

        // setAnimation only attaches each entry animation, and the animation starts when its view
        // is first drawn.
        findViewById<TextView>(R.id.textView2).setAnimation(anim_topRight)
        findViewById<TextView>(R.id.infoTitleTextView).setAnimation(anim_topLeft)
        findViewById<ScrollView>(R.id.helpItemsScrollView).setAnimation(anim_top)
        findViewById<ImageView>(R.id.imageView).setAnimation(anim_bottom)
        findViewById<Button>(R.id.infoBackBtn).setAnimation(anim_bottom)
    }
}
