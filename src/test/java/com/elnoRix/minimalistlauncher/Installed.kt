/*
 * Holds the tests' shared helpers. install resets the launcher's companion state and registers
 * launchable test packages. start builds an activity through setup. The others read rows, test app
 * names and the next started intent.
 */
package com.elnoRix.minimalistlauncher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.ListView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts a test from a fresh launcher state, with these apps installed and launchable; each is
 * in package "app.<name>".
 */
fun install(vararg names: String) {
    // These are companion fields, so lists and settings left by earlier activities would otherwise
    // carry into this test.
    MainActivity.settings = Settings()
    MainActivity.apps.clear()
    MainActivity.favs.clear()
    AppsDrawer.filteredList.clear()
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    for (name in names) {
        val pkg = "app.$name"
        val application = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = name }
        packageManager.installPackage(PackageInfo().also { it.packageName = pkg; it.applicationInfo = application })
        val component = ComponentName(pkg, "$pkg.Main")
        packageManager.addActivityIfNotPresent(component)
        // Without this ACTION_MAIN/LAUNCHER filter, MainActivity's queryIntentActivities would not
        // list the package.
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).also { it.addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}

/**
 * setup takes the activity through create, start and resume, so onResume has already shown the
 * rows.
 */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

fun app(name: String) = MainActivity.apps.first { it.name == name }

// the names of the installed test apps, without the launcher itself
fun names(list: List<App>) = list.filter { it.packageName.startsWith("app.") }.map { it.name.toString() }

fun rows(activity: Activity): ListView = activity.findViewById(R.id.appsListView)

/**
 * Takes the next started intent off the queue, so a second call returns the one after it, or null.
 */
fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
