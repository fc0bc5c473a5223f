/*
 * Checks the rules Splash's start rests on, with notifications granted before each test. These
 * cover which country Splash saves from a session that holds only a country code, and how the
 * debug setting rewrites the saved country's url onto the stored base URL. They also cover that
 * Splash shows a toast and finishes without starting anything when the device lacks WebView. The
 * last rule is that a Landing tap under a too-new minimum build opens ForceUpdate, whose button
 * falls back to the market URL when the configuration has no store links.
 */
package com.belravex.android.start

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.BuildConfig
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.model.MinBuildNumber
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity
import com.belravex.android.v2.features.landing.presentation.LandingActivity
import com.belravex.android.v2.features.splash.presentation.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the start rests on: Splash's country lookup and debug rewrite, its WebView check, the force-update branches. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Each call builds a fresh Splash from the launcher intent, so one test can run the start
     * twice.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java, StartSeeds.launcherIntent(app)).setup().get()

    @Test
    fun splashStoresTheCountryOfAV1SessionCodeAndRewritesItOntoTheDebugBaseUrl() {
        // Updated from v1: only the session's country code is stored; the configuration's country is saved.
        SessionStore.setCountryCode("cl")
        // The started screen is not checked here; only the country Splash saved is.
        TestHost.nextStarted(splash())
        assertTrue(StartSeeds.savedCountry(app)!!.contains("\"countryCode\":\"cl\""))

        // Debug setting: the stored country's links move onto the debug base URL and are saved so.
        TestHost.storeBundledCountry("ar")
        SessionStore.setDebugEnabled(true)
        SessionStore.setCountryBaseUrl("http://shop.test")
        TestHost.nextStarted(splash())
        val saved = StartSeeds.savedCountry(app)!!
        assertTrue(saved.contains("\"url\":\"http://shop.test\""))
        assertFalse(saved.contains("\"url\":\"https://www.shop.example/ar\""))
    }

    @Test
    fun splashWithoutWebViewSaysSoAndCloses() {
        // Switching FEATURE_WEBVIEW off in the shadow package manager makes Splash's WebView check
        // fail.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, false)
        val splash = splash()
        assertEquals(app.getString(R.string.no_webview_short), ShadowToast.getTextOfLatestToast())
        TestHost.waitUntil { splash.isFinishing }
        // A null next intent means Splash closed without opening any screen.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aTapUnderANewerMinimumBuildOpensForceUpdateWhoseStoreFallbackIsTheMarket() {
        val bundled = TestHost.bundledConfiguration()
        // The first positional argument of app.copy is the minimum build, one above this build.
        // storeLinks = null removes the configured link, so the button must fall back.
        StartSeeds.cache(app, bundled.copy(app = bundled.app.copy(MinBuildNumber(1, BuildConfig.VERSION_CODE + 1), storeLinks = null)))
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val list = landing.findViewById<RecyclerView>(R.id.list)
        TestHost.waitUntil { list.childCount > 0 }
        // Tapping the first country routes to ForceUpdate because of the cached minimum build.
        list.getChildAt(0).performClick()
        val next = TestHost.nextStarted(landing)
        assertEquals(ForceUpdateActivity::class.java.name, next.component!!.className)

        // No store link in the configuration: the market listing of this package.
        assertEquals("market://details?id=${app.packageName}", StartSeeds.tapForceUpdate(next).dataString)
    }
}
