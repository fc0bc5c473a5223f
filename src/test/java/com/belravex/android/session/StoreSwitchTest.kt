/*
 * Drives the store version switch in Robolectric, with a fresh GraphQL shop server started before
 * each test and stopped after it. The first test posts setVersion to Home's page bridge and takes
 * the Transition intent that Home starts. It then builds TransitionActivity from that same intent
 * and checks that v1's MainActivity follows, with the session store holding the version, the
 * target URL and the country base URL. The second test builds Transition directly with v2 data and
 * checks that Home opens only after the main looper's clock is moved on, carrying the target URL.
 */
package com.belravex.android.session

import android.content.Intent
import android.os.Looper
import com.belravex.android.TestHost
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.home.HomeTestSupport.storeBridge
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v2.commons.model.TransitionDataModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.transition.presentation.TransitionActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Store version switch (job 21): the page's setVersion, the Transition screen, then v1 or Home. */
@RunWith(RobolectricTestRunner::class)
class StoreSwitchTest {
    /**
     * lateinit because setUp assigns a new server before every test, and tearDown stops it, so no
     * server carries over from one test to the next.
     */
    private lateinit var shop: ShopGraphQLServer

    @Before
    fun setUp() {
        shop = TestHost.startShop()
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun setVersionFromTheHomePageMovesTheStoreToV1() {
        TestHost.storeBundledCountry("ar")
        val home = startHome()
        val bridge = storeBridge(home)
        // The payload carries a url and a version. With version v1, Home finishes itself and hands
        // the switch to Transition.
        bridge.postMessage("setVersion", """{"url":"https://store.example/ar/p/1","version":"v1"}""")
        waitUntil { home.isFinishing }
        // nextStartedActivity takes the intent off the shadow's queue, so it is read once here and
        // reused to build Transition.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TransitionActivity::class.java.name, intent.component?.className)

        val transition = Robolectric.buildActivity(TransitionActivity::class.java, intent).setup().get()
        waitUntil { transition.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(transition).nextStartedActivity.component?.className)
        assertEquals("v1", SessionStore.getCountryVersion())
        assertEquals("https://store.example/ar/p/1", SessionStore.getTransitionUrl())
        assertEquals("https://store.example/ar", SessionStore.getCountryBaseUrl())
    }

    @Test
    fun aSwitchToV2OpensHomeOnTheTransitionUrlAfterItsPause() {
        TestHost.storeBundledCountry("uy")
        val data = TransitionDataModel("https://www.shop.example/uy/p/2", "v2")
        val intent = Intent(RuntimeEnvironment.getApplication(), TransitionActivity::class.java).putExtra("transitionData", data)
        val transition = Robolectric.buildActivity(TransitionActivity::class.java, intent).setup().get()
        // The wait is on the stored base URL because Transition saves the session before it starts
        // anything. peekNextStartedActivity then confirms, without consuming, that Home is not yet
        // started.
        waitUntil { SessionStore.getCountryBaseUrl() == "https://www.shop.example/uy" }
        assertNull(shadowOf(transition).peekNextStartedActivity())
        // Robolectric's main looper clock moves only when told. Advancing it five seconds runs
        // Transition's delayed start of Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val next = shadowOf(transition).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // Home receives the transition URL unchanged under GO_TO_URL_IN_HOME.
        assertEquals("https://www.shop.example/uy/p/2", next.getStringExtra("GO_TO_URL_IN_HOME"))
        assertTrue(transition.isFinishing)
        assertEquals("v2", SessionStore.getCountryVersion())
    }
}
