/*
 * Sends app analytics to Firebase Analytics, Crashlytics, Firebase Messaging topics and Emarsys,
 * all through one companion object. The companion keeps the current country code, base URL,
 * platform version, notifications flag and customer id in memory, and every event method appends
 * that context to what it sends. countrySelected fills that context and clearCountrySelection
 * empties it, so events logged before a country is chosen carry empty strings. Web events are
 * routed by name: tagAnalyticsWebEvent goes only to Firebase, while tagEmarsysWebEvent maps known
 * names to Emarsys predict calls and sends any other name as a custom event. The nested enums
 * supply the snake-case strings used as screen, element and event names.
 */
package com.belravex.android.v2.commons.analytics

import android.os.Bundle
import android.util.Log
import com.emarsys.Emarsys
import com.emarsys.predict.api.model.CartItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The class itself holds no state and is never needed as an instance; callers go through the
 * companion, and the nested enums only provide names.
 */
class TagManager {
    companion object {
        private const val TAG = "TagManager"

        /**
         * Parsed to Int each time the customer id changes and passed as the contact field id to
         * Emarsys.setContact, so it must stay a numeric string or Integer.parseInt throws
         * NumberFormatException.
         */
        private const val CONTACT_EMAIL_FIELD_ID = "7956"

        /**
         * Holds the last id pushed to the SDKs; comparing against it turns repeated calls with the
         * same id into no-ops. customerLogout resets it to "", so logging in again with the same
         * id pushes it once more.
         */
        private var emarsysCustomerId = ""
        /**
         * countrySelected sets these three and clearCountrySelection resets them to ""; every tag
         * method reads them when it builds its parameters.
         */
        private var countryCode = ""
        private var baseUrl = ""
        private var platformVersion = ""
        /**
         * "1" or "0" once setAreNotifications has run, and "N/A" before that.
         * clearCountrySelection writes "N/A" only to Crashlytics and leaves this field as it is.
         */
        private var areNotificationsEnabled = "N/A"

        // Keys of the custom parameters sent with events
        private const val CountryCode = "country"
        private const val BaseUrl = "base_url"
        private const val PlatformVersion = "magento_version"
        private const val ElementName = "element_name"
        private const val NotificationsEnabled = "notifications_enabled"

        /**
         * Pushes the id to Emarsys, SessionStore, and both the Crashlytics and Analytics user ids,
         * but only when it differs from the cached one. For example, a second call with "abc"
         * right after a first call with "abc" does nothing.
         */
        fun setEmarsysCustomerId(emarsysCustomerId: String) {
            if (emarsysCustomerId != this.emarsysCustomerId) {
                this.emarsysCustomerId = emarsysCustomerId
                Emarsys.setContact(Integer.parseInt(CONTACT_EMAIL_FIELD_ID), emarsysCustomerId)
                SessionStore.setEmarsysCustomerId(emarsysCustomerId)
                Firebase.crashlytics.setUserId(emarsysCustomerId)
                Firebase.analytics.setUserId(emarsysCustomerId)
                // Re-sends the notifications flag so that crash reports after the user change
                // carry the current value.
                Firebase.crashlytics.setCustomKey(NotificationsEnabled, areNotificationsEnabled)
            }
        }

        fun setAreNotifications(enabled: Boolean) {
            // Kept as text so it fits both the Firebase string params and the Emarsys Map<String,
            // String> without conversion.
            areNotificationsEnabled = if (enabled) "1" else "0"
            Firebase.crashlytics.setCustomKey(NotificationsEnabled, areNotificationsEnabled)
        }

        fun customerLogout() {
            if (countryCode.isNotEmpty()) {
                FirebaseMessaging.getInstance().subscribeToTopic("android-$countryCode").addOnCompleteListener { task ->
                    Log.d(TAG, "Subscribed to topic. ${task.isSuccessful}")
                }
            }

            // Emptying the cache lets the next setEmarsysCustomerId pass its inequality check for
            // any id, including the one that just logged out.
            emarsysCustomerId = ""
            Emarsys.push.clearPushToken()
            clearCountrySelection()
            // Passing null removes the Analytics user id instead of setting it to an empty value.
            Firebase.analytics.setUserId(null)
            SessionStore.clearEmarsysCustomerId()
        }

        /**
         * Caches the code, URL and version from country.getVersion(), mirrors them and the
         * notifications flag into Crashlytics keys, and subscribes to the topic "android-<code>",
         * for example "android-ae" for code "ae". Nothing here leaves the previous country's
         * topic. clearCountrySelection does that using the old countryCode, so it has to run first
         * when the country changes.
         */
        fun countrySelected(country: CountryConfigurationModel) {
            countryCode = country.countryCode
            val configurationVersion = country.getVersion()
            baseUrl = configurationVersion.url
            platformVersion = configurationVersion.version
            Firebase.crashlytics.setCustomKey(CountryCode, country.countryCode)
            Firebase.crashlytics.setCustomKey(BaseUrl, configurationVersion.url)
            Firebase.crashlytics.setCustomKey(PlatformVersion, configurationVersion.version)
            Firebase.crashlytics.setCustomKey(NotificationsEnabled, areNotificationsEnabled)

            // Subscription finishes asynchronously; the listener only logs whether it succeeded,
            // and a failed subscribe is not retried.
            FirebaseMessaging.getInstance().subscribeToTopic("android-${country.countryCode}").addOnCompleteListener { task ->
                Log.d(TAG, "Subscribed to topic. ${task.isSuccessful}")
            }
        }

        fun clearCountrySelection() {
            // The guard skips unsubscribing from a bare "android-" topic when no country is set.
            if (countryCode.isNotEmpty()) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("android-$countryCode").addOnCompleteListener { task ->
                    Log.d(TAG, "Unsubscribed to topic. ${task.isSuccessful}")
                }
            }

            countryCode = ""
            baseUrl = ""
            platformVersion = ""
            // The keys are overwritten with empty strings or "N/A" rather than removed, so crash
            // reports still show the keys with those values.
            Firebase.crashlytics.setCustomKey(CountryCode, "")
            Firebase.crashlytics.setCustomKey(BaseUrl, "")
            Firebase.crashlytics.setCustomKey(PlatformVersion, "")
            Firebase.crashlytics.setCustomKey(NotificationsEnabled, "N/A")
        }

        /**
         * A null tab logs nothing. Otherwise the tab is turned into a screen name through
         * toScreenName and given its screenClass.
         */
        fun tagTabView(homeTab: HomeActivityTabs?) {
            if (homeTab != null) {
                tagScreenView(homeTab.toScreenName(), homeTab.screenClass())
            }
        }

        /**
         * Logs the standard screen_view event. The screen class is left out when it is null, and
         * the shared country, URL, version and notification values are always added.
         */
        fun tagScreenView(name: ScreenName, className: String?) {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, name.toString())
                if (className != null) {
                    param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
                }
                param(CountryCode, countryCode)
                param(BaseUrl, baseUrl)
                param(PlatformVersion, platformVersion)
                param(NotificationsEnabled, areNotificationsEnabled)
            }
        }

        fun tagEvent(event: Events, params: Bundle, sourceElement: SourceElements) {
            // The enum's toString supplies the event name; for example, Events.openCart is logged
            // as "go_to_cart".
            tagRawEvent(event.toString(), params, sourceElement)
        }

        fun tagRawEvent(eventName: String, params: Bundle, sourceElement: SourceElements) {
            Firebase.analytics.logEvent(eventName) {
                // The caller's bundle is copied in first, so the context keys written after it
                // replace any caller keys with the same names.
                bundle.putAll(params)
                param(CountryCode, countryCode)
                param(BaseUrl, baseUrl)
                param(PlatformVersion, platformVersion)
                // SourceElements.none turns into "", so events without a source still carry an
                // empty element_name.
                param(ElementName, sourceElement.toString())
                param(NotificationsEnabled, areNotificationsEnabled)
            }

            // Only values that Bundle.getString can read as String reach Emarsys; it returns null
            // for other types. For example, a bundle {id="42", qty=3 as Int} gives the Emarsys map
            // only id. The context keys set next then overwrite any keys with the same names.
            val emarsysParameters = params.keySet().mapNotNull { key -> params.getString(key)?.let { key to it } }.toMap().toMutableMap()
            emarsysParameters[CountryCode] = countryCode
            emarsysParameters[BaseUrl] = baseUrl
            emarsysParameters[PlatformVersion] = platformVersion
            emarsysParameters[ElementName] = sourceElement.toString()
            emarsysParameters[NotificationsEnabled] = areNotificationsEnabled
            Emarsys.trackCustomEvent(eventName, emarsysParameters)
        }

        /**
         * Sends the event to Firebase only. The web-supplied pairs go first and the shared context
         * keys are written after them, so the context wins on duplicate keys.
         */
        fun tagAnalyticsWebEvent(eventName: String, params: Map<String, String>) {
            Firebase.analytics.logEvent(eventName) {
                params.iterator().forEach {
                    param(it.key, it.value)
                }
                param(CountryCode, countryCode)
                param(BaseUrl, baseUrl)
                param(PlatformVersion, platformVersion)
                param(NotificationsEnabled, areNotificationsEnabled)
            }
        }

        /**
         * CartItem built from each valid JSON row in the cart and purchase branches of
         * tagEmarsysWebEvent.
         */
        class EmarsysAppCartItem(
            override val itemId: String,
            override val price: Double,
            override val quantity: Double
        ) : CartItem

        /**
         * Writes the event name, the missing key and the full params map to the Crashlytics log,
         * then records a non-fatal exception whose message names the event.
         */
        private fun recordEmarsysError(eventName: String, missingParam: String, params: Map<String, String>) {
            Firebase.crashlytics.log("Emarsys Event - $eventName - without '$missingParam'. $params")
            Firebase.crashlytics.recordException(object : Exception("Missing param in Emarsys Event: $eventName") {})
        }

        /**
         * Logs campaign_details with source and campaign. medium is added only when it is
         * non-null, and the shared context is always appended.
         */
        fun tagUTMParams(source: String, campaign: String, medium: String?) {
            Firebase.analytics.logEvent("campaign_details") {
                param("source", source)
                param("campaign", campaign)
                if (medium != null) {
                    param("medium", medium)
                }
                param(CountryCode, countryCode)
                param(BaseUrl, baseUrl)
                param(PlatformVersion, platformVersion)
                param(NotificationsEnabled, areNotificationsEnabled)
            }
        }

        /**
         * Same parameters as tagUTMParams, plus the url, under the event name deep_link.
         */
        fun tagDeepLink(url: String, source: String, campaign: String, medium: String?) {
            Firebase.analytics.logEvent("deep_link") {
                param("url", url)
                param("source", source)
                param("campaign", campaign)
                if (medium != null) {
                    param("medium", medium)
                }
                param(CountryCode, countryCode)
                param(BaseUrl, baseUrl)
                param(PlatformVersion, platformVersion)
                param(NotificationsEnabled, areNotificationsEnabled)
            }
        }

        /**
         * JSON in "items" or "content" that cannot be parsed throws JSONException to the caller. A
         * missing key is treated as an empty array or object instead.
         */
        @Throws(JSONException::class)
        fun tagEmarsysWebEvent(eventName: String, params: Map<String, String>) {
            when (eventName) {
                "view" -> {
                    val sku = params["sku"]
                    // Only null is rejected, so an empty sku is still tracked.
                    if (sku == null) {
                        recordEmarsysError(eventName, "sku", params)
                        return
                    }
                    Emarsys.predict.trackItemView(sku)
                }

                "cart" -> {
                    // A missing "items" key becomes an empty array, and trackCart is then called
                    // with an empty list. Rows that are not objects, or whose "item" is empty, are
                    // skipped. optDouble gives NaN when quantity or price is missing. Example:
                    // [{"item":"A1","quantity":2,"price":9.5},{"quantity":1}] gives one item: A1,
                    // quantity 2.0, price 9.5.
                    val cartItems = JSONArray(params["items"] ?: "[]")
                    val cart = mutableListOf<CartItem>()
                    for (i in 0 until cartItems.length()) {
                        val item = cartItems.optJSONObject(i) ?: continue
                        val itemName = item.optString("item").takeIf { it.isNotEmpty() } ?: continue
                        val quantity = item.optDouble("quantity")
                        val price = item.optDouble("price")
                        cart.add(EmarsysAppCartItem(itemName, price, quantity))
                    }
                    Emarsys.predict.trackCart(cart)
                }

                "purchase" -> {
                    val orderId = params["orderId"]
                    // Unlike view and searchTerm, this check rejects an empty orderId as well as a
                    // missing one.
                    if (orderId.isNullOrEmpty()) {
                        recordEmarsysError(eventName, "orderId", params)
                        return
                    }
                    val cartItems = JSONArray(params["items"] ?: "[]")
                    val cart = mutableListOf<CartItem>()
                    for (i in 0 until cartItems.length()) {
                        val item = cartItems.optJSONObject(i) ?: continue
                        val itemName = item.optString("item").takeIf { it.isNotEmpty() } ?: continue
                        val quantity = item.optDouble("quantity")
                        val price = item.optDouble("price")
                        cart.add(EmarsysAppCartItem(itemName, price, quantity))
                    }

                    // If filtering leaves no items, an error is recorded instead of tracking a
                    // purchase with an empty cart.
                    if (cart.isEmpty()) {
                        recordEmarsysError(eventName, "items", params)
                    } else {
                        Emarsys.predict.trackPurchase(orderId, cart)
                    }
                }

                "tag" -> {
                    // The "content" param must be a JSON object string; if it is missing, an empty
                    // object is used, which then fails the tag_name check.
                    val content = JSONObject(params["content"] ?: "{}")
                    val tagName = content.optString("tag_name") ?: ""
                    // optString returns "" for a missing key, so this one check covers both an
                    // absent and an empty tag_name.
                    if (tagName.isEmpty()) {
                        recordEmarsysError(eventName, "tag_name", params)
                        return
                    }
                    val contentParameters  = mutableMapOf<String, String>()
                    // Only the country code is added here, before the content keys, so a content
                    // key named "country" replaces it.
                    contentParameters[CountryCode] = countryCode
                    val keys = content.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (key != "tag_name") {
                            // tag_name is left out of the parameters because it is already passed
                            // as the tag or event name itself.
                            contentParameters[key] = content.getString(key) ?: ""
                        }
                    }
                    // Guest tags are sent as custom events instead of predict tags
                    val tagNameLower = tagName.lowercase()
                    // Example: "Promo_G" is sent as the custom event "promo_g", while "VIP" goes
                    // to trackTag with its original case kept.
                    if (tagNameLower.endsWith("_g") || tagNameLower.startsWith("guest_")) {
                        Emarsys.trackCustomEvent(tagNameLower, contentParameters)
                    } else {
                        Emarsys.predict.trackTag(tagName, contentParameters)
                    }
                }

                "searchTerm" -> {
                    val term = params["term"]
                    // Only a missing term is rejected; an empty string is still sent to
                    // trackSearchTerm.
                    if (term == null) {
                        recordEmarsysError(eventName, "term", params)
                        return
                    }

                    Emarsys.predict.trackSearchTerm(term)
                }

                else -> {
                    // Any other event name is forwarded as an Emarsys custom event with the web
                    // params plus country, base URL, version and notifications flag. No
                    // element_name is added, unlike tagRawEvent.
                    val emarsysParameters = mutableMapOf<String, String>()
                    params.keys.iterator().forEach {
                        params[it]?.let { value ->
                            emarsysParameters[it] = value
                        }
                    }
                    emarsysParameters[CountryCode] = countryCode
                    emarsysParameters[BaseUrl] = baseUrl
                    emarsysParameters[PlatformVersion] = platformVersion
                    emarsysParameters[NotificationsEnabled] = areNotificationsEnabled
                    Emarsys.trackCustomEvent(eventName, emarsysParameters)
                }
            }
        }
    }

    /**
     * toString supplies the SCREEN_NAME value. Several names differ from the constant names, for
     * example Others gives "more", Favourites gives "favs" and ChangeCountry gives
     * "select_country".
     */
    enum class ScreenName {
        Splash,
        Landing,
        Logout,
        Notifications,
        Home,
        Favourites,
        Others,
        Cart,
        MyAccount,
        UpdateUserNames,
        EmbeddedBrowser,
        ChangeCountry,
        AccountInfo,
        CheckoutCart,
        SelectCurrency;

        override fun toString(): String {
            return when (this) {
                Splash -> "splash"
                Landing -> "landing"
                Logout -> "logout"
                Notifications -> "notifications"
                Home -> "home"
                Favourites -> "favs"
                Others -> "more"
                Cart -> "cart"
                MyAccount -> "my_account"
                UpdateUserNames -> "update_user_names"
                EmbeddedBrowser -> "embedded_browser"
                ChangeCountry -> "select_country"
                AccountInfo -> "view_account_info"
                CheckoutCart -> "checkout"
                SelectCurrency -> "select_currency"
            }
        }
    }

    /**
     * toString supplies the element_name value. none gives an empty string, and selectCountry
     * gives "change_store".
     */
    enum class SourceElements {
        none,
        webViewLink,
        tabButton,
        notificationItem,
        activateNotificationsButton,
        favItem,
        helpNavigationButton,
        notificationsNavigationButton,
        createAccountButton,
        categories,
        orders,
        favourites,
        wallet,
        inviteAndWin,
        returnOrders,
        selectCountry,
        selectCurrency,
        help,
        terms,
        accountInfo,
        addresses,
        subscriptions,
        logout;

        override fun toString(): String {
            return when (this) {
                none -> ""
                webViewLink -> "web_view_link"
                tabButton -> "tab_button"
                notificationItem -> "notification_list_item"
                activateNotificationsButton -> "activate_notifications_button"
                favItem -> "fav_list_item"
                helpNavigationButton -> "help_navigation_button"
                notificationsNavigationButton -> "notifications_navigation_button"
                createAccountButton -> "create_account_button"
                categories -> "categories"
                orders -> "orders"
                favourites -> "favourites"
                wallet -> "wallet"
                inviteAndWin -> "invite_and_win"
                returnOrders -> "return_orders"
                selectCountry -> "change_store"
                selectCurrency -> "select_currency"
                help -> "help"
                accountInfo -> "account_info"
                addresses -> "addresses"
                subscriptions -> "subscriptions"
                logout -> "logout"
                terms -> "terms_and_conditions"
            }
        }
    }

    /**
     * toString supplies the event name that tagEvent logs. For example, addFavouriteProduct gives
     * "add_to_cart_from_wishlist" and openTermsAndCondition gives "terms_and_conditions".
     */
    enum class Events {
        openNotification,
        deleteNotification,
        activateNotifications,
        openHome,
        openOthers,
        openWishlist,
        openCart,
        openAccount,
        openHelpCenter,
        openTermsAndCondition,
        openNotifications,
        viewFavourite,
        addFavouriteProduct,
        removeFavourite,
        createAccount,
        accessSection;

        override fun toString(): String {
            return when (this) {
                openNotification -> "open_notification"
                deleteNotification -> "delete_notification"
                activateNotifications -> "activate_notifications"
                openHome -> "open_home"
                openOthers -> "open_others"
                openWishlist -> "open_wishlist"
                openCart -> "go_to_cart"
                openAccount -> "open_my_account"
                openHelpCenter -> "open_help_center"
                openNotifications -> "open_notifications"
                viewFavourite -> "open_wishlist_product"
                addFavouriteProduct -> "add_to_cart_from_wishlist"
                removeFavourite -> "remove_from_wishlist"
                createAccount -> "create_account"
                accessSection -> "access_section"
                openTermsAndCondition -> "terms_and_conditions"
            }
        }
    }
}

/**
 * The when is used as an expression over an enum, so it must cover every HomeActivityTabs entry. A
 * new tab will not compile until it is mapped here.
 */
internal fun HomeActivityTabs.toScreenName(): TagManager.ScreenName {
    return when (this) {
        HomeActivityTabs.Home -> TagManager.ScreenName.Home
        HomeActivityTabs.Others -> TagManager.ScreenName.Others
        HomeActivityTabs.Favourites -> TagManager.ScreenName.Favourites
        HomeActivityTabs.Cart -> TagManager.ScreenName.Cart
        HomeActivityTabs.MyAccount -> TagManager.ScreenName.MyAccount
    }
}
