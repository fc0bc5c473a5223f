/*
 * Drives the Cart tab and the checkout screen against a started shop stub and calls each web
 * view's client directly with URLs to see where the app sends them. Each test stores the "ar"
 * country, then starts the shop, and stops the shop afterwards. The first test follows cart links
 * into CheckoutCartActivity and into the Home tab. The second builds CheckoutCartActivity from an
 * intent and checks which URLs stay in place, open another screen or finish it.
 */
package com.belravex.android.home

import android.app.Activity
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.TestHost.request
import com.belravex.android.home.HomeTestSupport.onlyTheStoresPagesReachTheApp
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.home.HomeTestSupport.tab
import com.belravex.android.home.HomeTestSupport.webView
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartActivity
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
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

@RunWith(RobolectricTestRunner::class)
class CartCheckoutTest {
    private lateinit var shop: ShopGraphQLServer
    /**
     * Lazy, so the country is stored on first read; the second test reuses the same value to build
     * its intent.
     */
    private val country by lazy { TestHost.storeBundledCountry("ar") }

    @Before
    fun setUp() {
        // Reading the property runs the lazy store, so the country is in place before the shop
        // starts.
        country
        shop = TestHost.startShop()
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun cartTabLoadsTheCartAndSendsCheckoutToCheckoutAndProductsToHome() {
        val home = startHome("Cart")
        // The tab fragment can exist before its view, and the web view can only be looked up once
        // that view is there.
        TestHost.waitUntil { tab(home, "Cart")?.view != null }
        val cart = webView(tab(home, "Cart"))
        // The client is read only after the cart URL has loaded, so it is the one the tab
        // installed.
        TestHost.waitUntil { shadowOf(cart).lastLoadedUrl == "https://www.shop.example/ar/checkout/cart/" }
        val client = shadowOf(cart).webViewClient

        // True means the client took the link over instead of loading it; here it starts
        // CheckoutCartActivity with the URL as INITIAL_URL.
        assertTrue(client.shouldOverrideUrlLoading(cart, request("https://www.shop.example/ar/checkout/")))
        val checkout = shadowOf(home).nextStartedActivity
        assertEquals(CheckoutCartActivity::class.java.name, checkout.component?.className)
        assertEquals("https://www.shop.example/ar/checkout/", checkout.getStringExtra(CheckoutCartActivity.INITIAL_URL))

        // A product link is also taken over, and it loads in the Home tab once that tab is shown.
        assertTrue(client.shouldOverrideUrlLoading(cart, request("https://www.shop.example/ar/p/shoe-1")))
        TestHost.waitUntil { tab(home, "Home")?.isVisible == true }
        TestHost.waitUntil { shadowOf(webView(tab(home, "Home"))).lastLoadedUrl == "https://www.shop.example/ar/p/shoe-1" }
    }

    @Test
    fun checkoutGoesOnInPlaceOpensOrdersApartAndEndsOnSuccessOrHome() {
        val start = "https://www.shop.example/ar/checkout/"
        val intent = CheckoutCartActivity.build(RuntimeEnvironment.getApplication(), start, country)
        // setup() runs create, start and resume, so the web view already holds the start URL.
        val checkout = Robolectric.buildActivity(CheckoutCartActivity::class.java, intent).setup().get()
        val web = checkout.findViewById<android.webkit.WebView>(R.id.web_view)
        assertEquals(start, shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        client.onPageFinished(web, start)
        onlyTheStoresPagesReachTheApp(web, start)

        // The next checkout step stays in this screen.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.shop.example/ar/checkout/#payment"))
        // Null because the client returned false and the web view handled the #payment step
        // itself.
        assertNull(shadowOf(checkout).nextStartedActivity)
        // Order pages open in the embedded browser.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.shop.example/ar/sales/order/view/1"))
        assertEquals(EmbeddedBrowserActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component?.className)

        // After the success page, back ends the screen instead of going back into the checkout.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.shop.example/ar/checkout/onepage/success/"))
        // Back is possible in the web view, so finishing shows that the success page overrides the
        // web history.
        shadowOf(web).setCanGoBack(true)
        checkout.onBackPressedDispatcher.onBackPressed()
        assertTrue(checkout.isFinishing)

        val again = Robolectric.buildActivity(CheckoutCartActivity::class.java, intent).setup().get()
        val web2 = again.findViewById<android.webkit.WebView>(R.id.web_view)
        shadowOf(web2).webViewClient.onPageFinished(web2, start)
        // The country's home URL is taken over, finishes the screen and reports RESULT_OK.
        assertTrue(shadowOf(web2).webViewClient.shouldOverrideUrlLoading(web2, "https://www.shop.example/ar/"))
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }
}
