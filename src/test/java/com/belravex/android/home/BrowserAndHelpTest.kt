/*
 * Tests the embedded browser that ActivityRouter opens for a web destination, and the help centre
 * reached from the home toolbar and from the page's bridge. nextUrl waits for the next started
 * activity, takes it off the queue, checks that it is EmbeddedBrowserActivity and returns its
 * INITIAL_URL, so consecutive calls each see their own start.
 */
package com.belravex.android.home

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.TestHost.request
import com.belravex.android.home.HomeTestSupport.onlyTheStoresPagesReachTheApp
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.home.HomeTestSupport.storeBridge
import com.belravex.android.home.HomeTestSupport.tab
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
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
class BrowserAndHelpTest {
    private lateinit var shop: ShopGraphQLServer
    private val base = "https://www.shop.example/ar"

    @Before
    fun setUp() {
        TestHost.storeBundledCountry("ar")
        shop = TestHost.startShop()
    }

    @After
    fun tearDown() = shop.stop()

    private fun nextUrl(home: HomeActivity): String? {
        TestHost.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val started: Intent = shadowOf(home).nextStartedActivity
        assertEquals(EmbeddedBrowserActivity::class.java.name, started.component?.className)
        return started.getStringExtra(EmbeddedBrowserActivity.INITIAL_URL)
    }

    @Test
    fun routedUrlOpensInTheEmbeddedBrowserAndAReturnUrlEndsItWithOk() {
        val home = startHome()
        val url = "$base/sales/order/history/"
        // navigate reports a WEB_VIEW destination and records the browser's intent, with the
        // account page as the only return URL.
        assertEquals(ActivityRouter.NavigationDestinationType.WEB_VIEW,
            ActivityRouter.navigate(home, url, "Orders", returnUrls = arrayListOf("$base/customer/account/")))
        // The browser is built from that recorded intent, and setup runs create, start and resume,
        // after which the WebView must show the URL as loaded.
        val browser = Robolectric.buildActivity(EmbeddedBrowserActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val web = browser.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.userAgentString.startsWith("com.belravex.android.native/"))
        val client = shadowOf(web).webViewClient
        client.onPageFinished(web, url)
        onlyTheStoresPagesReachTheApp(web, url)

        // An order page is not under the return URL, so the WebView handles it and the browser
        // stays open.
        assertFalse(client.shouldOverrideUrlLoading(web, request("$base/sales/order/view/7")))
        assertFalse(browser.isFinishing)
        // An address under the return URL is taken over by the app, which finishes the browser
        // with RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(web, request("$base/customer/account/index/")))
        assertTrue(browser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
    }

    @Test
    fun helpOpensTheShopsHelpCentreUrlFromTheMenuAndThePage() {
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        // The address is set on the server, and both routes below must open exactly this one.
        shop.setHelpCenterUrl("https://help.shop.example/hc/es/dynamic")
        val home = startHome()
        pageSetsSession(home, "s1")

        val toolbar = tab(home, "Home")!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's view_help item and the bridge's openContactHelp message each start the
        // browser, and each nextUrl call consumes its own start.
        toolbar.menu.performIdentifierAction(R.id.view_help, 0)
        assertEquals("https://help.shop.example/hc/es/dynamic", nextUrl(home))

        val bridge = storeBridge(home)
        bridge.postMessage("openContactHelp", "")
        assertEquals("https://help.shop.example/hc/es/dynamic", nextUrl(home))
    }
}
