package com.elnoRix.minimalistlauncher

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Edits the favourite flag of one app. The "lista" extra names the list it came from ("apps",
 * "favs" or "search"), and "pos" indexes that list.
 */
class AppConfig : AppCompatActivity() {

    private var appPos : Int = 0
    /**
     * Stays empty without a "lista" extra. No branch then matches, so nothing is shown, nothing is
     * updated and Save opens no screen.
     */
    private var lista : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_config)
        // getData must run first, because checkSavedInfo and the save listener read appPos and
        // lista.
        getData()
        checkSavedInfo()
        saveBtnClick()
    }

    private fun checkSavedInfo()
    {
        if (lista == "apps")
        {
            if (MainActivity.apps[appPos].fav)
            {
                val s: Switch = findViewById(R.id.configFavSwitch)
                s.isChecked = true
            }

            val view: TextView = findViewById(R.id.configAppNameView)
            view.text = MainActivity.apps[appPos].name
        }
        else if (lista == "favs")
        {
            // Every entry in favs is a favourite, so the switch starts on without reading fav.
            val s: Switch = findViewById(R.id.configFavSwitch)
            s.isChecked = true

            val view: TextView = findViewById(R.id.configAppNameView)
            view.text = MainActivity.favs[appPos].name
        }
        else if (lista == "search")
        {
            if (AppsDrawer.filteredList[appPos].fav)
            {
                val s: Switch = findViewById(R.id.configFavSwitch)
                s.isChecked = true
            }

            val view: TextView = findViewById(R.id.configAppNameView)
            view.text = AppsDrawer.filteredList[appPos].name
        }



        //Animations
        val anim_topLeft = AnimationUtils.loadAnimation(this, R.anim.top_left_animation)
        val anim_bottomLeft = AnimationUtils.loadAnimation(this, R.anim.bottom_left_animation)
        val anim_topRight = AnimationUtils.loadAnimation(this, R.anim.top_right_animation)
        findViewById<TextView>(R.id.configAppNameView).setAnimation(anim_topLeft)
        findViewById<TextView>(R.id.configFavView).setAnimation(anim_bottomLeft)
        findViewById<Switch>(R.id.configFavSwitch).setAnimation(anim_topRight)
        findViewById<Button>(R.id.saveConfigBtn).setAnimation(anim_topRight)
    }

    private fun update()
    {
        // Keeps each App's fav flag and its membership in MainActivity.favs in step. Every branch
        // changes both together, and only when the flag actually changes, so favs gets no
        // duplicates.
        if (lista == "apps")
        {
            //if is toggled fav is the same as configFav.isChecked
            val s : Switch = findViewById(R.id.configFavSwitch)
            //if is toggled and apps[] fav is false change both
            if (s.isChecked)
            {
                //check if is already favourite
                if (!MainActivity.apps[appPos].fav)
                {
                    MainActivity.apps[appPos].fav = true
                    MainActivity.favs.add(MainActivity.apps[appPos])
                }
            }
            //if it is not toggled and fav in apps is true remove from apps and favs
            else    //it was fav it is not fav anymore
            {//check if is already not favourite
                if (MainActivity.apps[appPos].fav)
                {
                    // The App in favs is the same object as in apps, so this identity lookup finds
                    // it.
                    val indexOfFavs = MainActivity.favs.indexOf(MainActivity.apps[appPos])
                    MainActivity.apps[appPos].fav = false
                    MainActivity.favs.removeAt(indexOfFavs)
                }
            }

        }
        else if (lista == "favs")
        {
            val s : Switch = findViewById(R.id.configFavSwitch)
            // Switch on needs no work here, because the app is already in favs.
            if (!s.isChecked)  //remove from favs
            {
                //get index of fav from favs at this position
                //find in apps. index and update fav to false
                val indexOfApps = MainActivity.apps.indexOf(MainActivity.favs[appPos])
                MainActivity.apps[indexOfApps].fav = false
                //remove from favs(index = position)
                MainActivity.favs.removeAt(appPos)
            }
        }
        else if (lista == "search")
        {
            val s : Switch = findViewById(R.id.configFavSwitch)
            if (s.isChecked)
            {
                //find the index in apps
                val indexOfApps = MainActivity.apps.indexOf(AppsDrawer.filteredList[appPos])
                //if not inside favs
                if (!MainActivity.apps[indexOfApps].fav)
                {
                    // The flag is set on both the search entry and the matching apps entry, then
                    // the apps entry is added to favs.
                    AppsDrawer.filteredList[appPos].fav = true
                    MainActivity.apps[indexOfApps].fav = true
                    MainActivity.favs.add(MainActivity.apps[indexOfApps])
                }
            }
            else{//remove from favs
                //find the index in apps
                val indexOfApps = MainActivity.apps.indexOf(AppsDrawer.filteredList[appPos])
                //check if is already not favourite
                if (MainActivity.apps[indexOfApps].fav)
                {
                    //get the index of appPos = this elemnt of search in favs
                    val indexOfFavs = MainActivity.favs.indexOf(AppsDrawer.filteredList[appPos])
                    //update apps info (favs info)
                    AppsDrawer.filteredList[appPos].fav = false
                    MainActivity.apps[indexOfApps].fav = false
                    //update favs info
                    MainActivity.favs.removeAt(indexOfFavs)
                }
            }
        }
    }


    private fun saveBtnClick()
    {
        findViewById<Button>(R.id.saveConfigBtn).setOnClickListener {

            // Lists are updated before navigating, so the next screen reads the new state.
            update()

            // Returns to the screen the app came from: the drawer for apps and search, home for
            // favs.
            if (lista == "apps" || lista == "search"){
                startActivity(Intent(this, AppsDrawer::class.java))
            }
            else if (lista == "favs")
            {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    private fun getData()
    {
        if (intent.hasExtra("pos")) {
            // Without "pos", appPos stays 0, the first entry.
            appPos  =  intent.getSerializableExtra("pos") as Int
        }
        if (intent.hasExtra("lista"))
            lista = intent.getSerializableExtra("lista") as String
    }

}
