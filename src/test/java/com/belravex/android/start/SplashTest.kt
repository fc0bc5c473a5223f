/*
 * Starts Splash from the launcher intent with a notification extra, while a store host stub serves
 * a landing configuration that has one more country than the bundled raw file. It checks that the
 * notification is kept as pending and that, with no stored country, Splash opens Landing exactly
 * once despite an extra pause and resume. It also checks that Landing lists the served countries,
 * not the bundled ones. Finally, it checks through the manifest that a browsable product link
 * resolves to Splash.
 */
package com.belravex.android.start

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.landing.presentation.LandingActivity
import com.belravex.android.v2.features.splash.presentation.SplashActivity
import com.belravex.stubs.store.StoreHostServer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test, so each test gets its own stub, which stopStore
     * stops afterwards.
     */
    private val store = StoreHostServer()

    @After
    fun stopStore() = store.stop()

    @Test
    fun launcherWithoutCountryOpensTheServedListAndKeepsThePendingNotification() {
        // The remote configuration: the bundled one and a country it lacks.
        val served = JsonParser.parseString(app.resources.openRawResource(R.raw.landing_configuration).reader().readText()).asJsonObject
        // Index 1 of the bundled countries is copied as JSON text. Replacing "cl" and "Chile"
        // everywhere in that text makes a Paraguay entry with code py.
        val chile = served["countries"].asJsonArray[1].toString()
        served["countries"].asJsonArray.add(JsonParser.parseString(chile.replace("cl", "py").replace("Chile", "Paraguay")))
        store.start().landingConfiguration = served.toString()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = PushNotificationModel.with("n-1", "Sale", url = "/sale", notificationType = "openUrlInHome")
        val intent = StartSeeds.launcherIntent(app).putExtra("NOTIFICATION_OBJECT", push)
        // A second resume before the next screen opens (as after the permission dialog) opens it once.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().pause().resume().get()
        assertEquals("n-1", SessionStore.getPendingNotification()?.localId)

        val next = TestHost.nextStarted(splash)
        assertEquals(LandingActivity::class.java.name, next.component!!.className)
        // waitUntil(1000) must time out. Its failure proves that Splash started no second screen
        // within a second of the first.
        assertTrue(runCatching { TestHost.waitUntil(1000) { shadowOf(splash).peekNextStartedActivity() != null } }.isFailure)
        val list = Robolectric.buildActivity(LandingActivity::class.java, next).setup().get().findViewById<RecyclerView>(R.id.list)
        // Five rows: the four bundled countries plus the added Paraguay, which comes last at index
        // 4.
        TestHost.waitUntil { list.childCount == 5 }
        assertEquals("Paraguay", list.getChildAt(4).findViewById<TextView>(R.id.title).text.toString())

        // A product link of a store's deep-link host reaches Splash.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/ar/product/shoe")).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity only matches the manifest's intent filters; nothing is launched.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
    }
}
