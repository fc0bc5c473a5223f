package com.belravex.android.home

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationLocalProvider
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.ui.navbar.AHBottomNavigation
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the home tests: a stored country, HomeActivity, and the page's part. */
object HomeTestSupport {

    /** Stores a bundled country the way LandingActivity.openMagentoV2 does before it starts Home. */
    fun storeCountry(code: String = "ar"): CountryConfigurationModel {
        val app = RuntimeEnvironment.getApplication()
        val json = app.resources.openRawResource(R.raw.landing_configuration).reader().readText()
        val country = LandingConfigurationModel.from(json).countries.first { it.countryCode == code }
        runBlocking { CountryConfigurationLocalProvider(app).setSelected(country) }
        val version = country.getVersion(country.currentVersion)
        SessionStore.setCountryCode(country.countryCode)
        SessionStore.setCountryVersion("", country.countryCode)
        SessionStore.setCountryBaseUrl(version.url)
        SessionStore.setCountryDeepLinkBaseUrl(version.deepLinkUrl)
        SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(version.url, "/graphql"))
        SessionStore.setCookiesKeepLogout(version.cookiesToKeepWhenLogout)
        return country
    }

    fun startHome(intent: Intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        TestHost.waitUntil { tab(home, "Home")?.view != null }
        return home
    }

    fun tab(home: HomeActivity, name: String): Fragment? = home.supportFragmentManager.findFragmentByTag(name)

    fun webView(fragment: Fragment?): WebView = fragment!!.requireView().findViewById(R.id.web_view)

    /** The page's part: the shop sets PHPSESSID for the country URL and the page finishes loading. */
    fun pageSetsSession(home: HomeActivity, sessionId: String, countryUrl: String = "https://www.shop.example/ar/") {
        CookieManager.getInstance().setCookie(countryUrl, "PHPSESSID=$sessionId; path=/")
        val web = webView(tab(home, "Home"))
        shadowOf(web).webViewClient.onPageFinished(web, countryUrl)
        TestHost.waitUntil { home.viewModel.currentSession.value?.sessionId == sessionId }
    }

    private fun navItem(home: HomeActivity, position: Int): View =
        (home.findViewById<AHBottomNavigation>(R.id.nav_view).getChildAt(0) as ViewGroup).getChildAt(position)

    fun tapTab(home: HomeActivity, position: Int) {
        navItem(home, position).performClick()
        TestHost.waitUntil { true }
    }

    fun cartBadge(home: HomeActivity): String =
        navItem(home, 3).findViewById<TextView>(R.id.bottom_navigation_notification).text?.toString().orEmpty()

    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
