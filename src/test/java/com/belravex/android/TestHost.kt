package com.belravex.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationLocalProvider
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.stubs.graphql.ShopGraphQLServer
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests share: the shop's GraphQL stand-in, the bundled countries, waiting for the app's work, page requests. */
object TestHost {
    /** Starts the stand-in and points the app at it through its own debug setting. */
    fun startShop(): ShopGraphQLServer = ShopGraphQLServer().start().also {
        SessionStore.setDebugEnabled(true)
        SessionStore.setCountryBaseUrl(it.baseUrl)
    }

    /** The configuration shipped in res/raw/landing_configuration.json (countries ar, cl on v2; uy, pe on v1). */
    fun bundledConfiguration(): LandingConfigurationModel = LandingConfigurationModel.from(
        RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.landing_configuration)
            .bufferedReader().use { it.readText() })

    /**
     * Stores the bundled country [code] as LandingActivity.openMagentoV2 does before it starts Home: the
     * selection in the country provider and the SessionStore country keys. In debug mode (after [startShop])
     * the country's versions are first moved onto the debug base URL, as Splash saves them then.
     */
    fun storeBundledCountry(code: String): CountryConfigurationModel {
        val bundled = bundledConfiguration().countries.first { it.countryCode == code }
        val country = if (!SessionStore.isDebugEnabled()) bundled
            else bundled.copy(versions = bundled.withUpdatedVersions(SessionStore.getCountryBaseUrl()).versions)
        runBlocking { CountryConfigurationLocalProvider(RuntimeEnvironment.getApplication()).setSelected(country) }
        val version = country.getVersion(country.currentVersion)
        SessionStore.setCountryCode(code)
        SessionStore.setCountryVersion("", code)
        SessionStore.setCountryBaseUrl(version.url)
        SessionStore.setCountryDeepLinkBaseUrl(version.deepLinkUrl)
        SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(version.url, "/graphql"))
        SessionStore.setCookiesKeepLogout(version.cookiesToKeepWhenLogout)
        return country
    }

    /** Waits until [activity] has started another activity and returns its intent. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** A main-frame GET of [url] with a gesture, as a page's link tap hands it to a WebViewClient. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Runs the main looper until [condition] holds; background threads go on meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }
}
