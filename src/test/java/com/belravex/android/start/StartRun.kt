/*
 * Walks the app's start the way a launcher does. It takes the package's launch intent, builds the
 * activity it names, and answers any permission request as granted. It then follows the next
 * started intent, printing each screen's visible texts, until Landing shows a non-empty list. A
 * screen other than Landing that starts nothing makes the wait fail, and the final assertion
 * requires the loop to have ended on Landing.
 */
package com.belravex.android.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.v2.features.landing.presentation.LandingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app started as its host starts it (README, "Run"): the application from the manifest, then the
 * launcher activity by its launcher intent, each screen it opens in turn, printed until the country
 * list shows. The user allows notifications when asked.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun startReachesTheCountryList() {
        val app = RuntimeEnvironment.getApplication()
        // app.javaClass is the runtime application class; its superclass name is printed next to
        // that class's simple name.
        println("application: ${app.javaClass.superclass.name} (host: ${app.javaClass.simpleName})")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        while (intent != null && screen !is LandingActivity) {
            // The class is loaded from the intent's component name, so any activity in the chain
            // can be built without being listed here.
            val shown = Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            screen = shown
            // lastRequestedPermission is what the screen asked for during setup. Granting it on
            // the shadow app and then calling onRequestPermissionsResult with all
            // PERMISSION_GRANTED plays the user's allow.
            shadowOf(shown).lastRequestedPermission?.let { asked ->
                println("  asks ${asked.requestedPermissions.joinToString()}: allowed")
                asked.requestedPermissions.forEach { shadowOf(app).grantPermissions(it) }
                shown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            // Reset before waiting, so a screen that starts nothing cannot reuse the previous
            // intent and loop on it.
            intent = null
            TestHost.waitUntil {
                // The permission dialog's own intent: answered above as the user.
                intent = shadowOf(shown).nextStartedActivity?.takeUnless { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
                // The wait ends on a next intent, or on Landing once its list has at least one
                // row.
                intent != null || (shown is LandingActivity && shown.findViewById<RecyclerView>(R.id.list).childCount > 0)
            }
            println("screen: ${shown.javaClass.name} ${texts(shown.window.decorView)}")
        }
        assertTrue(screen is LandingActivity)
    }

    /**
     * Collects non-blank TextView texts depth-first. A view that is not shown prunes its whole
     * subtree, and any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
