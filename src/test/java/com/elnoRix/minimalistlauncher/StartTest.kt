/*
 * Checks that this package's launcher intent and the HOME resolution name the same activity.
 * Started as the system would start it, that activity is MainActivity, with its list shown and the
 * test apps loaded. A second start keeps the very same App objects, which AppConfig's lookup by
 * identity needs.
 */
package com.elnoRix.minimalistlauncher

import android.app.Activity
import android.content.Intent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the phone does: the activity that the launcher intent resolves to.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherIntentOpensHomeScreenWithAppsLoadedOnce() {
        install("M", "C")
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val home = context.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)!!
        assertEquals(intent.component!!.className, home.activityInfo.name)

        // The class is known only by name from the resolved intent, so the cast cannot be checked.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        assertTrue(activity is MainActivity)
        assertTrue(rows(activity).isShown)
        // Sorted, so the test does not depend on the order queryIntentActivities returns.
        assertEquals(listOf("C", "M"), names(MainActivity.apps).sorted())
        assertEquals("app.M", app("M").packageName)

        val loaded = MainActivity.apps.toList()
        start(MainActivity::class.java)
        assertEquals(loaded.size, MainActivity.apps.size)
        // assertSame holds because the second onCreate found apps non-empty and left it untouched.
        loaded.forEachIndexed { i, app -> assertSame(app, MainActivity.apps[i]) }
    }
}
