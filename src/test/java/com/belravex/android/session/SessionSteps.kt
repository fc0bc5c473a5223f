package com.belravex.android.session

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import com.belravex.android.R
import com.belravex.android.TestHost.waitUntil
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationLocalProvider
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The steps the session tests share: a chosen country, Home with the page's session cookie. */
object SessionSteps {
    /**
     * Stores the bundled country [code] as Landing and Splash store it: the selection in the country
     * provider (in debug mode with its versions on the debug base URL) and the SessionStore country keys.
     */
    fun selectCountry(code: String): CountryConfigurationModel {
        val app = RuntimeEnvironment.getApplication()
        val json = app.resources.openRawResource(R.raw.landing_configuration).reader().readText()
        val country = LandingConfigurationModel.from(json).countries.first { it.countryCode == code }
        val stored = if (!SessionStore.isDebugEnabled()) country
            else country.copy(versions = country.withUpdatedVersions(SessionStore.getCountryBaseUrl()).versions)
        runBlocking { CountryConfigurationLocalProvider(app).setSelected(stored) }
        SessionStore.setCountryCode(code)
        SessionStore.setCountryVersion(country.currentVersion, code)
        SessionStore.setCookiesKeepLogout(stored.getVersion(country.currentVersion).cookiesToKeepWhenLogout)
        return stored
    }

    /** Opens Home (on [tab]) and, when [sessionId] is given, plays the storefront page setting PHPSESSID. */
    fun openHome(sessionId: String?, tab: String = "Home"): HomeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra(HomeActivity.INITIAL_SELECTED_TAB, tab)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        if (sessionId != null) {
            val url = SessionStore.getCountryBaseUrl() + "/"
            CookieManager.getInstance().setCookie(url, "PHPSESSID=$sessionId")
            val webView = homeWebView(home)
            shadowOf(webView).webViewClient.onPageFinished(webView, url)
            waitUntil { home.viewModel.currentSession.value?.sessionId == sessionId }
        }
        return home
    }

    fun homeWebView(home: HomeActivity): WebView {
        waitUntil { home.supportFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        val fragment = home.supportFragmentManager.fragments.first { it is HomeFragment }
        return fragment.requireView().findViewById(R.id.web_view)
    }

}
