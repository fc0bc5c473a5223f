/*
 * Tests choosing a currency from Home's Others tab through SelectCurrencyActivity, against a local
 * shop server that has an added USD currency and customer s1. The Home button starts the selection
 * screen for a result. The test builds that screen from the same intent, lays out its list and
 * taps the USD row. The pick must change the server's currency for s1 and the view model's
 * selection, set the currency cookie and return RESULT_OK. Handing that result back to Home must
 * show "USD" in its currency text.
 */
package com.belravex.android.session

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.v2.features.currency.SelectCurrencyActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Gets the activity's own view model, the same instance its list updates when a row is tapped.
 */
private fun SelectCurrencyActivity.viewModel() =
    androidx.lifecycle.ViewModelProvider(this)[com.belravex.android.v2.features.currency.SelectCurrencyViewModel::class.java]

@RunWith(RobolectricTestRunner::class)
class CurrencyTest {
    private lateinit var shop: ShopGraphQLServer

    @Before
    fun setUp() {
        shop = TestHost.startShop()
        shop.addCurrency("USD", "US$", "US Dollar", 1.1)
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        TestHost.storeBundledCountry("ar")
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun currencyPickedFromMoreIsSwitchedKeptAndShown() {
        // Home opens on the Others tab, and the page reports session s1, so the currency change is
        // made for that customer.
        val home = startHome("Others").also { pageSetsSession(it, "s1") }
        waitUntil { home.findViewById<View>(R.id.change_currency_button) != null }
        home.findViewById<View>(R.id.change_currency_button).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SelectCurrencyActivity::class.java.name, started.intent.component?.className)

        val select = Robolectric.buildActivity(SelectCurrencyActivity::class.java, started.intent).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.list)
        // With USD added in setUp, the list must hold two rows before a row is tapped.
        waitUntil { list.adapter?.itemCount == 2 }
        // RecyclerView creates item views only during layout, so without measure and layout
        // findViewWithTag would find no USD row to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewWithTag<View>("USD").performClick()
        // The server and the view model are updated separately, so the wait lasts until both show
        // USD.
        waitUntil { shop.currentCurrency("s1") == "USD" && select.viewModel().selectedCurrency.value?.code == "USD" }

        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertTrue(CookieManager.getInstance().getCookie(shop.baseUrl).contains("mage-currency-code=USD"))
        // Relays the selection screen's own result code and data to Home, as the system would.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        waitUntil { home.findViewById<TextView>(R.id.current_currency_text).text.toString() == "USD" }
    }
}
