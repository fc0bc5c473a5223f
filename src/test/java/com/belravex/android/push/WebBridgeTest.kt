/*
 * Drives the Home screen's JavaScript bridge one message at a time and checks the effect of each:
 * a started activity, a recorded Emarsys event or a new view-model value. The test stores a
 * bundled country, starts HomeActivity, waits until a country is selected, and then takes the
 * object registered as "Android" from the hidden WebView. It wraps the bridge's handler in a
 * dynamic proxy that records each call before passing it on. The final list of calls therefore
 * shows which messages reached a handler method, and in what order.
 */
package com.belravex.android.push

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.webview.MagentoV2JavaScriptInterface
import com.belravex.android.v2.features.home.presentation.webview.MagentoV2JavaScriptInterface.WebActionHandler
import com.emarsys.Emarsys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    /**
     * The Robolectric application; its shadow holds the queue of activities started during the
     * test, which started() drains.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun eachMessageTheBridgeHandlesDoesWhatTheCodeSays() {
        val country = TestHost.storeBundledCountry("ar")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Posts nothing until the view model publishes a selected country, so every message below
        // runs against the country stored above.
        TestHost.waitUntil { home.viewModel.selectedCountry.value != null }

        // The page calls the "Android" object; the handler's calls are recorded on their way through.
        val bridge = shadowOf(home.findViewById<WebView>(R.id.hidden_webview))
            .getJavascriptInterface("Android") as MagentoV2JavaScriptInterface
        val calls = mutableListOf<String>()
        val handler = bridge.webActionHandler
        // The proxy implements only WebActionHandler. Each call is logged as its method name
        // followed by its argument list, e.g. "onCartItemsUpdated[4]", and is then invoked on the
        // original handler, so the real behaviour still happens. A method with no arguments gets a
        // null array, which becomes an empty list and an empty spread.
        bridge.webActionHandler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebActionHandler::class.java)) { _, m, a ->
            calls += m.name + (a?.toList() ?: emptyList<Any?>())
            m.invoke(handler, *(a ?: emptyArray()))
        } as WebActionHandler
        // nextStartedActivity removes the intent it returns, so each call yields the next started
        // activity, and null means nothing was started since the previous call.
        fun started(): Intent? = shadowOf(app).nextStartedActivity

        // The payload holds the text and a chooser title separated by "||"; only the part before
        // the separator must appear as the shared text.
        bridge.postMessage("externalTextShare", "Look at this||Share with")
        started()!!.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals("Look at this", it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }

        // The javascript: URL still reaches onExternalWebsite, as the call list shows, but no
        // activity is started for it. The https URL opens with exactly the posted string as its
        // data.
        bridge.postMessage("externalWebsite", "javascript:alert(1)")
        assertNull(started())
        bridge.postMessage("externalWebsite", "https://brand.example/page")
        assertEquals("https://brand.example/page", started()!!.dataString)

        bridge.postMessage("reviewApp", "")
        assertEquals("market://details?id=${app.packageName}", started()!!.dataString)

        // The params object arrives as a map (logged as {sku=SKU-9}); its sku must be the last
        // item view recorded by Emarsys predict.
        bridge.postMessage("emarsysEvent", """{"eventName":"view","params":{"sku":"SKU-9"}}""")
        assertEquals("SKU-9", Emarsys.predict.itemViews.last())
        bridge.postMessage("analyticsEvent", """{"eventName":"promo","params":{"slot":2}}""")
        bridge.postMessage("setCookiePopUpBelravex", "true")
        bridge.postMessage("setCartItemsNumber", "4")
        TestHost.waitUntil { home.viewModel.numberOfItemsInCart.value == 4 }
        // An empty payload reaches the handler as null (logged as "onCartItemsUpdated[null]") and
        // resets the cart count to 0.
        bridge.postMessage("setCartItemsNumber", "")
        TestHost.waitUntil { home.viewModel.numberOfItemsInCart.value == 0 }
        bridge.postMessage("setToken", "sess-js")
        TestHost.waitUntil { home.viewModel.currentSession.value?.sessionId == "sess-js" }

        // An unknown type and an event that is not JSON reach no handler method.
        bridge.postMessage("somethingNew", "{}")
        bridge.postMessage("analyticsEvent", "not json")
        // The list has one entry for each handled message, in posting order. The missing
        // "somethingNew" and the missing second analyticsEvent are what prove those two messages
        // were dropped.
        assertEquals(listOf(
            "onExternalTextShare[Look at this||Share with]",
            "onExternalWebsite[javascript:alert(1)]", "onExternalWebsite[https://brand.example/page]", "openPlaystoreApp[]",
            "tagEmarsysEvent[view, {sku=SKU-9}]", "tagAnalyticsEvent[promo, {slot=2}]",
            "onPopUpBelraVexCookieUpdated[true]", "onCartItemsUpdated[4]", "onCartItemsUpdated[null]", "onTokenUpdated[sess-js]"
        ), calls)

        // Contact help opens the country's help page in the embedded browser.
        bridge.postMessage("openContactHelp", "")
        var help: Intent? = null
        // The intent is captured inside the wait because started() consumes it, and the help
        // screen may be started only after waitUntil has polled several times.
        TestHost.waitUntil { started()?.also { help = it } != null }
        assertEquals(EmbeddedBrowserActivity::class.java.name, help!!.component?.className)
        assertEquals(country.getVersion().bottomNavigation.helpUrl, help!!.getStringExtra("INITIAL_URL"))
        assertTrue(calls.last() == "openHelpCenter[]")
    }
}
