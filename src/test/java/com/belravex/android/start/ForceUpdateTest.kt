/*
 * Checks that a cached configuration whose minimum build is above this build sends the launcher
 * start from Splash to ForceUpdate. It also checks that ForceUpdate's button opens the
 * configuration's Android store link with ACTION_VIEW.
 */
package com.belravex.android.start

import android.Manifest
import android.app.Application
import android.content.Intent
import com.belravex.android.BuildConfig
import com.belravex.android.TestHost
import com.belravex.android.v2.commons.model.MinBuildNumber
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity
import com.belravex.android.v2.features.splash.presentation.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aNewerMinimumBuildOpensForceUpdateWhoseButtonOpensTheStore() {
        // Granted before Splash starts, so the notification permission is not asked during the
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val bundled = TestHost.bundledConfiguration()
        // The minimum build's second value is VERSION_CODE + 1, so this build is always one below
        // it. For example, a VERSION_CODE of 57 gives 58.
        StartSeeds.cache(app, bundled.copy(app = bundled.app.copy(minBuildNumber = MinBuildNumber(1, BuildConfig.VERSION_CODE + 1))))
        TestHost.storeBundledCountry("ar")

        val splash = Robolectric.buildActivity(SplashActivity::class.java, StartSeeds.launcherIntent(app)).setup().get()
        val next = TestHost.nextStarted(splash)
        assertEquals(ForceUpdateActivity::class.java.name, next.component!!.className)

        val store = StartSeeds.tapForceUpdate(next)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The expected link is read from the same bundled configuration, so the test follows
        // whatever Android link it holds.
        assertEquals(bundled.app.storeLinks!!.android, store.dataString)
    }
}
