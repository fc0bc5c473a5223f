/*
 * Drives HomeActivity's account tab (position 2, fragment "MyAccount") and more tab (position 4,
 * "Others") against ShopGraphQLServer. Each tapped button is traced to what the app starts: the
 * embedded browser with an INITIAL_URL built on the country's base, another activity, or a switch
 * to another tab. One test follows a guest whose session the server does not know through the
 * login page, until a new session cookie turns the tab into the customer's home.
 */
package com.belravex.android.home

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.home.HomeTestSupport.pageSetsSession
import com.belravex.android.home.HomeTestSupport.startHome
import com.belravex.android.home.HomeTestSupport.tab
import com.belravex.android.home.HomeTestSupport.tapTab
import com.belravex.android.home.HomeTestSupport.webView
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity
import com.belravex.android.v2.features.currency.SelectCurrencyActivity
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.logout.presentation.LogoutActivity
import com.belravex.stubs.graphql.ShopGraphQLServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountMoreTest {
    private lateinit var shop: ShopGraphQLServer
    private val base = "https://www.shop.example/ar"

    @Before
    fun setUp() {
        // The country is stored before startShop, while debug mode is off, so it keeps the bundled
        // URLs the expected addresses use. startShop then turns debug on and points the country
        // base URL at the server.
        TestHost.storeBundledCountry("ar")
        shop = TestHost.startShop()
    }

    @After
    fun tearDown() = shop.stop()

    private fun loggedInHome(): HomeActivity {
        shop.addCustomer("s1", "Ana", "Paz", "ana@example.com")
        // s1 is added to the server before Home starts, so the session handed to pageSetsSession
        // belongs to a known customer.
        return startHome().also { pageSetsSession(it, "s1") }
    }

    /** Clicks [id] in [tabName] and returns what the app started: activity class and INITIAL_URL. */
    private fun open(home: HomeActivity, tabName: String, id: Int): Pair<String?, String?> {
        tab(home, tabName)!!.requireView().findViewById<View>(id).performClick()
        // peekNextStartedActivity waits without taking the intent, and nextStartedActivity then
        // consumes it, so each open call sees only the start its own click caused.
        TestHost.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val started: Intent = shadowOf(home).nextStartedActivity
        // INITIAL_URL is null for activities that don't take it, so for those only first is
        // compared.
        return started.component?.className to started.getStringExtra("INITIAL_URL")
    }

    private val browser = EmbeddedBrowserActivity::class.java.name

    @Test
    fun loggedInAccountShowsTheCustomersHomeAndItsButtonsOpenTheirPages() {
        val home = loggedInHome()
        tapTab(home, 2)
        val account = { tab(home, "MyAccount")!!.requireView() }
        // The wait ends when account_home is shown; by then the progress bar must be gone and the
        // greeting must name Ana.
        TestHost.waitUntil { account().findViewById<View>(R.id.account_home).visibility == View.VISIBLE }
        assertEquals(View.GONE, account().findViewById<View>(R.id.progress_bar).visibility)
        assert(account().findViewById<TextView>(R.id.hello_user).text.contains("Ana"))

        assertEquals(browser to "$base/customer/account/edit", open(home, "MyAccount", R.id.my_account_info_button))
        assertEquals(browser to "$base/sales/order/history/", open(home, "MyAccount", R.id.my_orders_button))
        assertEquals(browser to "$base/customer/address/", open(home, "MyAccount", R.id.my_address_buttons))
        assertEquals(browser to "$base/payment/customercredit/", open(home, "MyAccount", R.id.my_wallet_button))
        assertEquals(browser to "$base/aw_raf/advocate/", open(home, "MyAccount", R.id.invite_and_win_button))
        assertEquals(browser to "$base/rma/account/history/", open(home, "MyAccount", R.id.return_orders_button))
        assertEquals(ChangeCountryActivity::class.java.name, open(home, "MyAccount", R.id.change_country_button).first)
        assertEquals(LogoutActivity::class.java.name, open(home, "MyAccount", R.id.exit_button).first)
        // My favourites starts no activity; it switches Home to the Favourites tab.
        account().findViewById<View>(R.id.my_favs_buttons).performClick()
        TestHost.waitUntil { tab(home, "Favourites")?.isVisible == true }
    }

    @Test
    fun aSessionTheShopDoesNotKnowGetsTheLoginPage() {
        val home = startHome()
        // guest-1 is not a customer on the server, so the tab loads the login page instead of the
        // customer's home.
        pageSetsSession(home, "guest-1")
        tapTab(home, 2)
        val web = webView(tab(home, "MyAccount"))
        val login = "$base/customer/account/login/"
        TestHost.waitUntil { shadowOf(web).lastLoadedUrl == login }

        // The login page finishes: its session is checked (a guest's), then the page shows.
        fun lookups() = shop.receivedOperations.count { it == "GetCustomerInfo" }
        // Counts GetCustomerInfo calls before the page finishes, so the wait below catches the
        // lookup that onPageFinished sets off rather than an earlier one.
        val before = lookups()
        shadowOf(web).webViewClient.onPageFinished(web, login)
        TestHost.waitUntil { lookups() > before }
        val progress = tab(home, "MyAccount")!!.requireView().findViewById<View>(R.id.progress_bar)
        TestHost.waitUntil { web.visibility == View.VISIBLE && progress.visibility == View.GONE }
        // The customer logs in on it.
        shop.addCustomer("s2", "Eva", "Sol", "eva@example.com")
        // Setting PHPSESSID=s2 on the country's base path plays the part of the login. Finishing
        // the login page again must then bring up Eva's home.
        CookieManager.getInstance().setCookie("$base/", "PHPSESSID=s2; path=/")
        shadowOf(web).webViewClient.onPageFinished(web, login)
        val account = tab(home, "MyAccount")!!.requireView()
        TestHost.waitUntil { account.findViewById<View>(R.id.account_home).visibility == View.VISIBLE }
        assert(account.findViewById<TextView>(R.id.hello_user).text.contains("Eva"))
    }

    @Test
    fun moreEntriesOpenWhatTheyName() {
        val home = loggedInHome()
        tapTab(home, 4)
        val more = { tab(home, "Others")!!.requireView() }
        // The wait ends once the greeting names Ana, that is, once the customer's data has reached
        // the Others tab.
        TestHost.waitUntil { more().findViewById<TextView>(R.id.hello_user).text.contains("Ana") }

        assertEquals(ChangeCountryActivity::class.java.name, open(home, "Others", R.id.change_country_button).first)
        // No help URL is set on the server in this test, and the expected address here differs
        // from the one BrowserAndHelpTest sets.
        assertEquals(browser to "https://help.shop.example/hc/es", open(home, "Others", R.id.help_center_button))
        assertEquals(browser to "$base/terms/", open(home, "Others", R.id.termsAndConditionsButton))
        assertEquals(SelectCurrencyActivity::class.java.name, open(home, "Others", R.id.change_currency_button).first)
        assertEquals(browser to "$base/sales/order/history/", open(home, "Others", R.id.my_orders_button))
        assertEquals(browser to "$base/payment/customercredit/", open(home, "Others", R.id.my_wallet_button))
        assertEquals(browser to "$base/aw_raf/advocate/", open(home, "Others", R.id.invite_and_win_button))
        // A second click on the same button checks the title extra, and nextStarted takes that
        // intent so the queue is empty for the next open.
        more().findViewById<View>(R.id.invite_and_win_button).performClick()
        assertEquals(home.getString(R.string.invite_and_win), TestHost.nextStarted(home).getStringExtra("INITIAL_TITLE"))
        assertEquals(browser to "$base/rma/account/history/", open(home, "Others", R.id.return_orders_button))
        more().findViewById<View>(R.id.my_favs_buttons).performClick()
        TestHost.waitUntil { tab(home, "Favourites")?.isVisible == true }
        // The favourites click moved Home off this tab, so it is tapped again before the greeting
        // is clicked.
        tapTab(home, 4)
        more().findViewById<View>(R.id.hello_user).performClick()
        TestHost.waitUntil { tab(home, "MyAccount")?.isVisible == true }
    }
}
