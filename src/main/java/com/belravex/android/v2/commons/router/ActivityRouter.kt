/*
 * Turns navigation requests into started activities: plain URLs, in-app scheme links, push
 * notifications or explicit activity classes each become an Intent launched from the caller's
 * Context. The target depends on the URL prefix or the notification type, and on the country
 * version read from SessionStore: "v1" sends home-screen and web routes to MainActivity, while
 * other values use HomeActivity or EmbeddedBrowserActivity. The URL and notification navigate
 * overloads record their choice in the shared nextRoute, including any UTM values, and clear it
 * when they return NONE. evaluateDestination predicts a destination type without starting
 * anything, and the notification path calls TagManager before any Intent is sent.
 */
package com.belravex.android.v2.commons.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.landing.presentation.LandingActivity

@Suppress("NAME_SHADOWING")
class ActivityRouter {

    /**
     * Result of a routing decision: WEB_VIEW is the embedded browser, NATIVE is a scheme link
     * handled by the URL overload, HOME_TAB is a home-screen tab, and NONE means nothing was
     * started.
     */
    enum class NavigationDestinationType {
        WEB_VIEW,
        NATIVE,
        HOME_TAB,
        NONE
    }

    /**
     * Every member lives in the companion, so callers use the class statically and the only shared
     * state is nextRoute.
     */
    companion object{

        /**
         * Written only by the URL and notification navigate overloads. The class-based navigate,
         * navigateHome, resetHome and changeCountry leave it alone, so after those calls it still
         * holds the earlier route.
         */
        var nextRoute: NextRouteInformation? = null

        fun navigate(
            context: Context,
            url: String,
            title: String? = null,
            homeUrl: String? = null,
            returnUrls: ArrayList<String> = arrayListOf(),
            hideHelp: Boolean = false,
        ): NavigationDestinationType{
            // Read once and reused for every branch of this call.
            val countryVersion = SessionStore.getCountryVersion()
            // startsWith matches any suffix, so query strings or longer paths after "favs" still
            // land on the Favourites tab.
            if(url.startsWith("com.belravex.app://favs")){
                val destinationActivity = when (countryVersion) { "v1" ->MainActivity::class.java; else -> HomeActivity::class.java}
                val intent = Intent(context, destinationActivity)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("INITIAL_SELECTED_TAB", "Favourites")
                // In this overload nextRoute is assigned before startActivity, and the same route
                // goes both into the intent extra and into nextRoute.
                nextRoute = NextRouteInformation(NavigationDestinationType.NATIVE,HomeActivityTabs.Favourites)
                context.startActivity(intent)
                return NavigationDestinationType.NATIVE
            }
            else if(url.startsWith("com.belravex.app://cart")) {
                val destinationActivity = when (countryVersion) { "v1" ->MainActivity::class.java; else -> HomeActivity::class.java}
                val intent = Intent(context, destinationActivity)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("INITIAL_SELECTED_TAB", "Cart")
                nextRoute = NextRouteInformation(NavigationDestinationType.NATIVE,HomeActivityTabs.Cart)
                context.startActivity(intent)
                return NavigationDestinationType.NATIVE
            }
            if(!url.startsWith("http://") && !url.startsWith("https://")){
                nextRoute = null
                return NavigationDestinationType.NONE
            }

            // A v1 user never reaches the embedded browser from here; instead the URL goes to the
            // Home tab through GO_TO_URL_IN_HOME.
            if(countryVersion == "v1"){
                val intent = Intent(context, MainActivity::class.java)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                intent.putExtra("INITIAL_SELECTED_TAB", "Home")
                intent.putExtra("GO_TO_URL_IN_HOME", url)
                nextRoute = NextRouteInformation(NavigationDestinationType.HOME_TAB,HomeActivityTabs.Home)
                context.startActivity(intent)
                return NavigationDestinationType.HOME_TAB
            }

            val intent = Intent(context, EmbeddedBrowserActivity::class.java) //WEBVIEW
            // INITIAL_TITLE is put even when title is null, whereas HOME_URL below is only added
            // when homeUrl is non-null.
            intent.putExtra("INITIAL_TITLE", title)
            intent.putExtra("INITIAL_URL", url)
            if(homeUrl != null)
                intent.putExtra("HOME_URL", homeUrl)
            // Always present; with the defaults it is an empty list.
            intent.putStringArrayListExtra("RETURN_URL", returnUrls)
            intent.putExtra("HIDE_HELP", hideHelp)
            nextRoute = NextRouteInformation(NavigationDestinationType.WEB_VIEW)
            context.startActivity(intent)
            return NavigationDestinationType.WEB_VIEW
        }

        /**
         * Generic launcher that does not touch nextRoute. setFlags replaces all flags on the
         * intent, and a null flags value leaves the intent's default flags unchanged.
         */
        fun navigate(
            context: Context,
            activityClass: Class<*>,
            bundle: Bundle? = null,
            flags: Int?  = null
        ) {
            val intent = Intent(context, activityClass)
            if(bundle != null) {
                intent.putExtras(bundle)
            }
            if(flags != null)
                intent.setFlags(flags)
            context.startActivity(intent)
        }

        /**
         * Predicts the type returned by the notification navigate overload without starting
         * anything. It does not read the country version, so an http(s) URL yields WEB_VIEW here
         * even where navigate would send a v1 user to HOME_TAB.
         */
        fun evaluateDestination(notification: PushNotificationModel): NavigationDestinationType {
            // A null URL becomes "", which fails the scheme test below and yields NONE unless the
            // type matched first.
            var url = notification.createFullURL() ?: ""
            val notificationType = notification.notificationType ?: ""
            if(notificationType == "openFavs") {
                return NavigationDestinationType.HOME_TAB
            } else if(notificationType == "openCart") {
                return NavigationDestinationType.HOME_TAB
            } else if(notificationType == "openUrlInHome") {
                return NavigationDestinationType.HOME_TAB
            }
            if(!url.startsWith("http://") && !url.startsWith("https://")){
                return NavigationDestinationType.NONE
            }
            return NavigationDestinationType.WEB_VIEW
        }

        /**
         * Only the favs scheme is recognised among non-http(s) strings and maps to HOME_TAB; every
         * other value, including the cart scheme, yields NONE.
         */
        fun evaluateDestination(url: String): NavigationDestinationType {
            if(!url.startsWith("http://") && !url.startsWith("https://")){
                if(url.startsWith("com.belravex.app://favs")){
                    return NavigationDestinationType.HOME_TAB
                }
                return NavigationDestinationType.NONE
            }
            return NavigationDestinationType.WEB_VIEW
        }
        /**
         * The notification type takes precedence over the URL: openFavs and openCart ignore the
         * URL entirely, and openUrlInHome passes it on without checking its scheme. Any other
         * type, including a null one that becomes "", falls through to the same http/https and
         * country logic as the URL overload, with UTM tagging added.
         */
        fun navigate(
            context: Context,
            notification: PushNotificationModel,
            title: String? = null,
            homeUrl: String? = null,
            returnUrls: ArrayList<String> = arrayListOf(),
            hideHelp: Boolean = false,
        ): NavigationDestinationType {
            var url = notification.createFullURL() ?: ""
            val notificationType = notification.notificationType ?: ""

            val countryVersion = SessionStore.getCountryVersion()
            if (notificationType == "openFavs") {
                // Tagging needs both a non-empty source and a non-empty campaign; medium may be
                // null. For source "mail" and campaign "", nothing is tagged, yet UTM_CAMPAIGN ""
                // is still put below because only null values are skipped.
                if(!notification.utmSource.isNullOrEmpty() && !notification.utmCampaign.isNullOrEmpty()) {
                    // A fixed scheme string is tagged here in place of the notification's URL.
                    TagManager.tagDeepLink("com.belravex.android://openFavs",
                        notification.utmSource ?: "",
                        notification.utmCampaign ?: "",
                        notification.utmMedium
                    )
                }

                var destinationActivity = when (countryVersion) { "v1" ->MainActivity::class.java; else -> HomeActivity::class.java}
                val intent = Intent(context, destinationActivity)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                intent.putExtra("INITIAL_SELECTED_TAB", "Favourites")
                if(notification.utmMedium != null)
                    intent.putExtra("UTM_MEDIUM", notification.utmMedium)
                if(notification.utmCampaign != null)
                    intent.putExtra("UTM_CAMPAIGN", notification.utmCampaign)
                if(notification.utmSource != null)
                    intent.putExtra("UTM_SOURCE", notification.utmSource)
                // The arguments follow constructor order: campaign, then source, then medium.
                nextRoute = NextRouteInformation(NavigationDestinationType.HOME_TAB,HomeActivityTabs.Favourites, notification.utmCampaign, notification.utmSource, notification.utmMedium)
                context.startActivity(intent)
                return NavigationDestinationType.HOME_TAB
            } else if(notificationType == "openCart") {
                if(!notification.utmSource.isNullOrEmpty() && !notification.utmCampaign.isNullOrEmpty()) {
                    TagManager.tagDeepLink("com.belravex.android://openCart",
                        notification.utmSource ?: "",
                        notification.utmCampaign ?: "",
                        notification.utmMedium
                    )
                }

                var destinationActivity = when (countryVersion) { "v1" ->MainActivity::class.java; else -> HomeActivity::class.java}
                val intent = Intent(context, destinationActivity)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                intent.putExtra("INITIAL_SELECTED_TAB", "Cart")
                if(notification.utmMedium != null)
                    intent.putExtra("UTM_MEDIUM", notification.utmMedium)
                if(notification.utmCampaign != null)
                    intent.putExtra("UTM_CAMPAIGN", notification.utmCampaign)
                if(notification.utmSource != null)
                    intent.putExtra("UTM_SOURCE", notification.utmSource)
                nextRoute = NextRouteInformation(NavigationDestinationType.HOME_TAB,HomeActivityTabs.Cart, notification.utmCampaign, notification.utmSource, notification.utmMedium)
                context.startActivity(intent)
                return NavigationDestinationType.HOME_TAB
            } else if(notificationType == "openUrlInHome") {
                if(!notification.utmSource.isNullOrEmpty() && !notification.utmCampaign.isNullOrEmpty()) {
                    // The notification's own URL is tagged, and it is "" when createFullURL
                    // returned null; the same "" would then be sent as GO_TO_URL_IN_HOME.
                    TagManager.tagDeepLink(url,
                        notification.utmSource ?: "",
                        notification.utmCampaign ?: "",
                        notification.utmMedium
                    )
                }

                var destinationActivity = when (countryVersion) { "v1" ->MainActivity::class.java; else -> HomeActivity::class.java}
                val intent = Intent(context, destinationActivity)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                intent.putExtra("INITIAL_SELECTED_TAB", "Home")
                intent.putExtra("GO_TO_URL_IN_HOME", url)
                if(notification.utmMedium != null)
                    intent.putExtra("UTM_MEDIUM", notification.utmMedium)
                if(notification.utmCampaign != null)
                    intent.putExtra("UTM_CAMPAIGN", notification.utmCampaign)
                if(notification.utmSource != null)
                    intent.putExtra("UTM_SOURCE", notification.utmSource)
                nextRoute  = NextRouteInformation(NavigationDestinationType.HOME_TAB, HomeActivityTabs.Home, notification.utmCampaign, notification.utmSource, notification.utmMedium)
                context.startActivity(intent)
                return NavigationDestinationType.HOME_TAB
            }

            // Only notification types other than the three handled above reach this point.
            if(!url.startsWith("http://") && !url.startsWith("https://")){
                nextRoute = null
                return NavigationDestinationType.NONE
            }

            // Tagging happens before the country split, so both the v1 path and the browser path
            // are tagged.
            if(!notification.utmSource.isNullOrEmpty() && !notification.utmCampaign.isNullOrEmpty()){
                TagManager.tagDeepLink(url, notification.utmSource ?: "", notification.utmCampaign ?: "", notification.utmMedium)
            }

            if(countryVersion == "v1"){
                // No UTM extras are put on this intent; in this branch the UTM values are carried
                // only by nextRoute.
                val intent = Intent(context, MainActivity::class.java)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                intent.putExtra("INITIAL_SELECTED_TAB", "Home")
                intent.putExtra("GO_TO_URL_IN_HOME", url)
                context.startActivity(intent)
                nextRoute = NextRouteInformation(NavigationDestinationType.HOME_TAB,HomeActivityTabs.Home,notification.utmCampaign,notification.utmSource, notification.utmMedium)
                return NavigationDestinationType.HOME_TAB
            }

            val intent = Intent(context, EmbeddedBrowserActivity::class.java)
            intent.putExtra("INITIAL_TITLE", title)
            intent.putExtra("INITIAL_URL", url)
            if(homeUrl != null)
                intent.putExtra("HOME_URL", homeUrl)
            intent.putStringArrayListExtra("RETURN_URL", returnUrls)
            intent.putExtra("HIDE_HELP", hideHelp)
            context.startActivity(intent)
            // A browser route has no home tab, so it is null, but the notification's UTM values
            // are kept.
            nextRoute  = NextRouteInformation(NavigationDestinationType.WEB_VIEW, null,notification.utmCampaign,notification.utmSource,notification.utmMedium)
            return NavigationDestinationType.WEB_VIEW
        }

        /**
         * Returns isTaskRoot unchanged: true when this activity is the first one in its task.
         */
        fun isLastActivity(activity: Activity): Boolean {
            if(activity.isTaskRoot){
                return true
            }else{
                return false
            }
        }

        /**
         * Always selects the Home tab and leaves nextRoute as it was.
         */
        fun navigateHome(context: Context, reset: Boolean = false) {
            val destinationActivity = when (SessionStore.getCountryVersion()) { "v1" -> MainActivity::class.java; else -> HomeActivity::class.java }
            val intent = Intent(context, destinationActivity)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("INITIAL_SELECTED_TAB", "Home")
            context.startActivity(intent)
        }

        /**
         * Unlike navigateHome, this always targets HomeActivity whatever the country version.
         * NEW_TASK with CLEAR_TASK replaces the whole task, and overridePendingTransition(0,0)
         * after both finish and startActivity suppresses the exit and enter animations.
         */
        fun resetHome(activity: Activity) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            intent.putExtra("INITIAL_SELECTED_TAB", "Home")
            // finish only requests that the activity close, so the activity can still start the
            // intent on the next lines.
            activity.finish()
            activity.overridePendingTransition(0,0)
            activity.startActivity(intent)
            activity.overridePendingTransition(0,0)
        }

        /**
         * Starts LandingActivity in a freshly cleared task, then finishAffinity finishes this
         * activity and those below it in the task that share its affinity.
         */
        fun changeCountry(activity: Activity) {
            navigate(activity, LandingActivity::class.java, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.finishAffinity()
        }
    }

    /**
     * Snapshot of the last route stored in nextRoute. Every field is a var, so a reader can change
     * or clear values after using them.
     */
    class NextRouteInformation (
        var navigationDestinationType: NavigationDestinationType = NavigationDestinationType.NONE,
        var homeActivityTab: HomeActivityTabs? = null,
        var utmCampaign: String? = null,
        var utmSource: String? = null,
        var utmMedium: String? = null
    ) {
        // True when at least one UTM value is present
        fun hasTrackingInformation(): Boolean {
            // Empty strings count as absent: with campaign "", source null and medium null the
            // result is false.
            return !utmCampaign.isNullOrEmpty() || !utmSource.isNullOrEmpty() || !utmMedium.isNullOrEmpty()
        }
    }

    /**
     * Relative paths, each starting and ending with a slash; nothing in this class joins them to a
     * host.
     */
    class Paths {
        companion object {
            const val MyAccount = "/customer/account/"
            const val inviteAndWin = "/aw_raf/advocate/"
            const val myAddresses = "/customer/address/"
            const val myOrders = "/sales/order/history/"
            const val myWallet = "/payment/customercredit/"
            const val returnOrders = "/rma/account/history/"
        }
    }
}
