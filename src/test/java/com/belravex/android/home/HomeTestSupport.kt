package com.belravex.android.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.v2.commons.webview.HostBoundJavaScriptInterface
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.ui.navbar.AHBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the Home screen tests (home and session): HomeActivity, its tabs, and the page's part. */
object HomeTestSupport {

    fun homeIntent(): Intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)

    /** Starts Home on the tab named [tab]. */
    fun startHome(tab: String): HomeActivity = startHome(homeIntent().putExtra(HomeActivity.INITIAL_SELECTED_TAB, tab))

    fun startHome(intent: Intent = homeIntent()): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        TestHost.waitUntil { tab(home, "Home")?.view != null }
        return home
    }

    fun tab(home: HomeActivity, name: String): Fragment? = home.supportFragmentManager.findFragmentByTag(name)

    fun webView(fragment: Fragment?): WebView = fragment!!.requireView().findViewById(R.id.web_view)

    /** The page's part: the shop sets PHPSESSID for the selected country's URL and the page finishes loading. */
    fun pageSetsSession(home: HomeActivity, sessionId: String) {
        TestHost.waitUntil { home.viewModel.selectedCountry.value != null }
        val countryUrl = home.viewModel.selectedCountry.value!!.let { it.getVersion(it.currentVersion).url } + "/"
        CookieManager.getInstance().setCookie(countryUrl, "PHPSESSID=$sessionId; path=/")
        val web = webView(tab(home, "Home"))
        shadowOf(web).webViewClient.onPageFinished(web, countryUrl)
        TestHost.waitUntil { home.viewModel.currentSession.value?.sessionId == sessionId }
    }

    /** The Home tab's window.Android, as the store's page that the tab loaded calls it once that page has started. */
    fun storeBridge(home: HomeActivity): HostBoundJavaScriptInterface {
        val web = webView(tab(home, "Home"))
        TestHost.waitUntil { shadowOf(web).lastLoadedUrl != null }
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        return shadowOf(web).getJavascriptInterface("Android") as HostBoundJavaScriptInterface
    }

    /** A page of another host that [web] shows asks for a review and opens nothing; the store's page [storeUrl] opens the store listing. */
    fun onlyTheStoresPagesReachTheApp(web: WebView, storeUrl: String) {
        val client = shadowOf(web).webViewClient
        val bridge = shadowOf(web).getJavascriptInterface("Android") as HostBoundJavaScriptInterface
        val app = RuntimeEnvironment.getApplication()
        client.onPageStarted(web, "https://elsewhere.example/", null)
        bridge.postMessage("reviewApp", "")
        assertNull(shadowOf(app).nextStartedActivity)
        client.onPageStarted(web, storeUrl, null)
        bridge.postMessage("reviewApp", "")
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
    }

    private fun navItem(home: HomeActivity, position: Int): View =
        (home.findViewById<AHBottomNavigation>(R.id.nav_view).getChildAt(0) as ViewGroup).getChildAt(position)

    fun tapTab(home: HomeActivity, position: Int) {
        navItem(home, position).performClick()
        TestHost.waitUntil { true }
    }

    fun cartBadge(home: HomeActivity): String =
        navItem(home, 3).findViewById<TextView>(R.id.bottom_navigation_notification).text?.toString().orEmpty()
}
