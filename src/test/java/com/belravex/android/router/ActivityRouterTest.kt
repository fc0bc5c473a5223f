/*
 * Checks how ActivityRouter.navigate turns a push notification into a destination type and a
 * started intent. route() pairs the returned type with the intent taken from the starting
 * activity's shadow, which removes that intent from the queue. A notification type opens a Home
 * tab, optionally with a URL to load there. With no type, the URL opens in the embedded browser
 * for a v2 store, or in MainActivity once the store is set to v1. The test also checks
 * ActivityRouter.nextRoute, which keeps the tab and UTM campaign of the last navigation and is
 * null after a notification with neither type nor URL.
 */
package com.belravex.android.router

import android.app.Activity
import android.content.Intent
import com.belravex.android.TestHost
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.commons.router.ActivityRouter.NavigationDestinationType
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityRouterTest {
    /**
     * Only the type and URL vary; the id, title, receive time and UTM source and campaign are the
     * same in every case, so every expected URL ends with utm_source=push&utm_campaign=c1.
     */
    private fun push(type: String?, url: String?) = PushNotificationModel(
        "n1", "Sale", received = 1L, url = url, notificationType = type, utmSource = "push", utmCampaign = "c1"
    )

    /**
     * navigate runs first, so the pair holds the type it returned and the intent it started.
     */
    private fun route(from: Activity, push: PushNotificationModel): Pair<NavigationDestinationType, Intent> =
        ActivityRouter.navigate(from, push) to shadowOf(from).nextStartedActivity

    @Test
    fun notificationsOpenTheirTabOrTheirFullUrl() {
        TestHost.storeBundledCountry("ar")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        val (favsType, favs) = route(from, push("openFavs", null))
        assertEquals(NavigationDestinationType.HOME_TAB, favsType)
        assertEquals(HomeActivity::class.java.name, favs.component?.className)
        assertEquals("Favourites", favs.getStringExtra(HomeActivity.INITIAL_SELECTED_TAB))
        assertEquals(HomeActivityTabs.Favourites, ActivityRouter.nextRoute?.homeActivityTab)
        assertEquals("c1", ActivityRouter.nextRoute?.utmCampaign)

        assertEquals("Cart", route(from, push("openCart", null)).second.getStringExtra(HomeActivity.INITIAL_SELECTED_TAB))

        val home = route(from, push("openUrlInHome", "p/shoe-1")).second
        assertEquals("Home", home.getStringExtra(HomeActivity.INITIAL_SELECTED_TAB))
        assertEquals("https://www.shop.example/ar/p/shoe-1?utm_source=push&utm_campaign=c1",
            home.getStringExtra(HomeActivity.GO_TO_URL_IN_HOME))

        // Any other URL: relative ones are joined to the deep-link base, UTM added, in the browser.
        val (webType, web) = route(from, push(null, "sale/summer?size=m"))
        assertEquals(NavigationDestinationType.WEB_VIEW, webType)
        assertEquals(EmbeddedBrowserActivity::class.java.name, web.component?.className)
        // The URL already has the query size=m, so the UTM pair is appended with "&".
        assertEquals("https://www.shop.example/ar/sale/summer?size=m&utm_source=push&utm_campaign=c1",
            web.getStringExtra(EmbeddedBrowserActivity.INITIAL_URL))
        val absolute = route(from, push(null, "https://www.shop.example/ar/sale/")).second
        // The trailing slash of "/ar/sale/" is dropped before the query is added.
        assertEquals("https://www.shop.example/ar/sale?utm_source=push&utm_campaign=c1",
            absolute.getStringExtra(EmbeddedBrowserActivity.INITIAL_URL))

        // A v1 store opens the URL in its home tab; no URL at all goes nowhere.
        SessionStore.setCountryVersion("v1", "ar")
        val v1 = route(from, push(null, "https://store.example/uy/sale/")).second
        assertEquals(MainActivity::class.java.name, v1.component?.className)
        // navigate is called directly because a notification with no type and no URL starts no
        // activity to read back.
        assertEquals(NavigationDestinationType.NONE, ActivityRouter.navigate(from, push(null, null)))
        assertNull(ActivityRouter.nextRoute)
    }
}
