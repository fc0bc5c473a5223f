/*
 * Tests the change-country and logout screens, which both clear the session against a local shop
 * server and then start different screens. homeWithSession prepares Home with session s1, a stored
 * notification, a saved currency and two shop cookies. assertSessionCleared checks that all of
 * these are undone, except the currency cookie. A third test checks that cancelling either screen
 * changes nothing.
 */
package com.belravex.android.session

import android.view.View
import android.webkit.CookieManager
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProvider
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsLocalProvider
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.landing.presentation.LandingActivity
import com.belravex.android.v2.features.logout.presentation.LogoutActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Change country (job 15) and logout (job 16): the same session clear, then their own route. */
@RunWith(RobolectricTestRunner::class)
class LeaveSessionTest {
    private lateinit var shop: ShopGraphQLServer
    /**
     * Each of these getters builds a new provider on every access, so every read goes to the
     * stored data rather than a cached object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = NotificationsLocalProvider(app)
    private val currency get() = CurrencyLocalProvider(app)

    @Before
    fun setUp() {
        shop = TestHost.startShop()
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        TestHost.storeBundledCountry("ar")
    }

    @After
    fun tearDown() = shop.stop()

    /** Opens Home with the session s1, a notification, a chosen currency and two shop cookies. */
    private fun homeWithSession(tab: String): HomeActivity {
        val home = startHome(tab).also { pageSetsSession(it, "s1") }
        // runBlocking waits until the notification and currency are saved, so they exist before
        // any screen is opened.
        runBlocking {
            notifications.add(PushNotificationModel(localId = "n1", title = "Sale", received = 1L))
            currency.save("EUR", "€")
        }
        // A currency cookie and an unrelated cart cookie sit next to the session cookie; clearing
        // must remove only some of them.
        CookieManager.getInstance().setCookie(shop.baseUrl, "mage-currency-code=EUR")
        CookieManager.getInstance().setCookie(shop.baseUrl, "cart=7")
        return home
    }

    private fun assertSessionCleared() {
        // Logout is reported to the server, and the server must mark session s1 as inactive.
        assertTrue("NotifyLogoutCustomer" in shop.receivedOperations)
        assertFalse(shop.isSessionActive("s1"))
        // getCookie can return null when no cookie is left, and orEmpty turns that into "" so the
        // membership checks still work.
        val cookies = CookieManager.getInstance().getCookie(shop.baseUrl).orEmpty()
        // The cookie string is the failure message, so a failure shows what was actually left. The
        // currency cookie must stay, while the session and cart cookies must be gone.
        assertTrue(cookies, "mage-currency-code=EUR" in cookies && "PHPSESSID" !in cookies && "cart" !in cookies)
        runBlocking {
            // Both the stored notifications and the saved currency must be wiped as well.
            assertTrue(notifications.fetchAll().isEmpty())
            assertNull(currency.fetch())
        }
    }

    @Test
    fun changeCountryFromMoreClearsTheSessionAndOpensTheCountryList() {
        val home = homeWithSession("Others")
        waitUntil { home.findViewById<View>(R.id.change_country_button) != null }
        home.findViewById<View>(R.id.change_country_button).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ChangeCountryActivity::class.java.name, intent.component?.className)

        val change = Robolectric.buildActivity(ChangeCountryActivity::class.java, intent).setup().get()
        change.findViewById<View>(R.id.confirm_change_country).performClick()
        // The confirm click leads to finish(), possibly after asynchronous clearing, so the test
        // waits for isFinishing before checking what was started.
        waitUntil { change.isFinishing }

        assertEquals(LandingActivity::class.java.name, shadowOf(change).nextStartedActivity.component?.className)
        assertSessionCleared()
    }

    @Test
    fun logoutFromAccountClearsTheSessionAndResetsHome() {
        val home = homeWithSession("MyAccount")
        waitUntil { home.findViewById<View>(R.id.exit_button) != null }
        home.findViewById<View>(R.id.exit_button).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(LogoutActivity::class.java.name, intent.component?.className)
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup().get()
        logout.findViewById<View>(R.id.confirm_logout).performClick()
        waitUntil { logout.isFinishing }

        // After logout the app restarts Home on its Home tab, while change country leads to
        // LandingActivity.
        val next = shadowOf(logout).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals("Home", next.getStringExtra(HomeActivity.INITIAL_SELECTED_TAB))
        assertSessionCleared()
    }

    @Test
    fun cancelLeavesTheSessionAsItWas() {
        homeWithSession("Home")
        // Each screen is built without an intent, cancelled and must finish without starting any
        // other activity.
        for (screen in listOf(ChangeCountryActivity::class.java to R.id.cancel_change_country,
                LogoutActivity::class.java to R.id.cancel_logout)) {
            val activity = Robolectric.buildActivity(screen.first).setup().get()
            activity.findViewById<View>(screen.second).performClick()
            waitUntil { activity.isFinishing }
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        assertTrue(shop.isSessionActive("s1"))
        assertTrue("NotifyLogoutCustomer" !in shop.receivedOperations)
        // The session cookie and the single notification saved by homeWithSession must still be
        // there after both cancels.
        assertTrue(CookieManager.getInstance().getCookie(shop.baseUrl).contains("PHPSESSID=s1"))
        runBlocking { assertEquals(1, notifications.fetchAll().size) }
    }
}
