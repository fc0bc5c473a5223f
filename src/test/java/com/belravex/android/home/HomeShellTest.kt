/*
 * Covers the HomeActivity shell: the five-tab bottom bar, the tab or URL chosen by a pending push
 * or by the start extras, and what the Home tab's web view loads and sends to other tabs. Before
 * each test the "ar" country is stored and a shop stub is started, and the stub is stopped after
 * the test. Customer data arrives only after pageSetsSession, and the cart count only after a
 * pause and resume.
 */
package com.belravex.android.home

import android.webkit.CookieManager
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.TestHost.request
import com.belravex.android.home.HomeTestSupport.cartBadge
import com.belravex.android.home.HomeTestSupport.homeIntent
import com.belravex.android.home.HomeTestSupport.onlyTheStoresPagesReachTheApp
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.home.HomeTestSupport.tab
import com.belravex.android.home.HomeTestSupport.tapTab
import com.belravex.android.home.HomeTestSupport.webView
import com.belravex.android.ui.navbar.AHBottomNavigation
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import com.emarsys.Emarsys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private lateinit var shop: ShopGraphQLServer

    @Before
    fun setUp() {
        TestHost.storeBundledCountry("ar")
        shop = TestHost.startShop()
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun homeShowsFiveTabsRoutesThePendingPushAndFetchesCartCountInfoAndEmarsysIdOnResume() {
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        shop.setCartQuantity("s1", 2.0)
        shop.setEmarsysId("s1", "em-shell")
        // The pending push is read when Home starts; its "openFavs" type selects Favourites, and
        // it is cleared once routed, as the null check below shows.
        SessionStore.setPendingNotification(
            PushNotificationModel("n1", "Sale", received = 1L, url = "/wishlist/", notificationType = "openFavs")
        )
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        TestHost.waitUntil { tab(home, "Favourites")?.isVisible == true }
        assertEquals(5, home.findViewById<AHBottomNavigation>(R.id.nav_view).itemsCount)
        // Item 1 is Favourites, the tab the push asked for.
        assertEquals(1, home.findViewById<AHBottomNavigation>(R.id.nav_view).currentItem)
        assertEquals(null, SessionStore.getPendingNotification())

        pageSetsSession(home, "s1")
        // The Emarsys contact field and the customer's first name both come from the shop once the
        // session id is known.
        TestHost.waitUntil { Emarsys.contactFieldValue == "em-shell" && home.viewModel.customerInfo.value?.firstName == "Ana" }

        // The cart count is fetched on resume, so the badge reads "2" only after this cycle.
        controller.pause().resume()
        TestHost.waitUntil { cartBadge(home) == "2" }

        // Position 4 is the Others tab; showing it hides the Favourites fragment.
        tapTab(home, 4)
        TestHost.waitUntil { tab(home, "Others")?.isVisible == true }
        assertFalse(tab(home, "Favourites")!!.isVisible)
    }

    @Test
    fun startExtrasPickTheTabOrTheUrlInHome() {
        // The INITIAL_SELECTED_TAB extra "Cart" shows that tab.
        val cart = startHome("Cart")
        TestHost.waitUntil { tab(cart, "Cart")?.isVisible == true }

        // A URL with no tab goes to the tab whose configured URL it contains.
        val favs = startHome(homeIntent()
            .putExtra(HomeActivity.GO_TO_URL_IN_HOME, "https://www.shop.example/ar/wishlist/"))
        TestHost.waitUntil { tab(favs, "Favourites")?.isVisible == true }

        val product = "https://www.shop.example/ar/p/shoe-1"
        // A product URL contains no tab's configured URL, so it loads in the Home tab's web view.
        val home = startHome(homeIntent().putExtra(HomeActivity.GO_TO_URL_IN_HOME, product))
        TestHost.waitUntil { shadowOf(webView(tab(home, "Home"))).lastLoadedUrl == product }
    }

    @Test
    fun homeTabLoadsTheStorefrontAsTheAppAndSendsTabLinksToTheirTabs() {
        val home = startHome()
        val web = webView(tab(home, "Home"))
        val homeUrl = "https://www.shop.example/ar/"
        TestHost.waitUntil { shadowOf(web).lastLoadedUrl == homeUrl }
        // The user agent starts with the app's native marker and version, and the appView cookie
        // is present for the home URL.
        assertTrue(web.settings.userAgentString.startsWith("com.belravex.android.native/4.0.2"))
        assertTrue(CookieManager.getInstance().getCookie(homeUrl).contains("appView=cookie_value"))
        onlyTheStoresPagesReachTheApp(web, homeUrl)

        val client = shadowOf(web).webViewClient
        // Each tab link is taken over by the client (true) and switches to its tab; the wait lets
        // each switch finish before the next link is tried.
        listOf(
            "https://www.shop.example/ar/wishlist/" to "Favourites",
            "https://www.shop.example/ar/customer/account/" to "MyAccount",
            "https://www.shop.example/ar/checkout/cart" to "Cart"
        ).forEach { (link, tabName) ->
            assertTrue(link, client.shouldOverrideUrlLoading(web, request(link)))
            TestHost.waitUntil { tab(home, tabName)?.isVisible == true }
        }
        // The help link is kept out of the storefront; other pages load in it.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://help.shop.example/hc/es")))
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://www.shop.example/ar/p/shoe-1")))
    }
}
