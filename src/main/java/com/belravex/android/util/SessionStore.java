package com.belravex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravex.android.BelraVexApp;
import com.belravex.android.v2.commons.model.PushNotificationModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * Static session store. Persistent values go through SecurePreferences under the file name SS_KEY,
 * while the Lombok-accessed fields below live only in memory and are lost with the process.
 */
public class SessionStore {

    /**
     * Used both as the SecurePreferences name and as the plain SharedPreferences name in
     * clearSession. Changing it leaves previously stored values unreachable.
     */
    public static String SS_KEY = "belravex";
    public static final String KEY_TOKEN = "auth_token";
    public static final String KEY_FIREBASE_TOKEN = "firebase_token";
    public static final String KEY_COOKIES_KEEP_LOGOUT = "cookies_keep_logout";
    public static final String KEY_CART_ITEMS_NUMBER = "cart_items_number";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_COUNTRY_BASE_URL = "country_base_url";
    public static final String KEY_COUNTRY_DEEP_LINKBASE_URL = "country_deep_link_base_url";
    public static final String KEY_COUNTRY_GRAPHQL_ENDPOINT = "country_graphql_endpoint";
    public static final String KEY_COUNTRY_VERSION = "country_platform_version";
    public static final String KEY_TRANSITION_URL = "transition_url";
    public static final String KEY_EMARSYS_CUSTOMER_ID = "emarsys_customer_id";
    public static final String DEBUG_ENABLED = "debug_enabled";

    @Getter
    @Setter
    private static String notificationUrl;

    @Getter
    @Setter
    private static PushNotificationModel pendingNotification;

    /**
     * Starts true on every process start and is not reset by clearSession.
     */
    @Getter
    @Setter
    private static boolean shouldSendToken = true;

    // Plain static accessors for the ones Kotlin calls: Kotlin can't see Lombok's static ones.
    public static void setNotificationUrl(String notificationUrl) {
        SessionStore.notificationUrl = notificationUrl;
    }

    public static PushNotificationModel getPendingNotification() {
        return pendingNotification;
    }

    public static void setPendingNotification(PushNotificationModel pendingNotification) {
        SessionStore.pendingNotification = pendingNotification;
    }

    /**
     * @return SecurePreferences preferences
     */
    private static SecurePreferences getSecurePrefs() {
        // A new instance is built on every read and write, so no state is held between calls.
        return new SecurePreferences(BelraVexApp.getAppContext(), SS_KEY, true);
    }

    /**
     * Drops only session data. Country code and base URL, GraphQL endpoint, Firebase token,
     * transition URL, cookie list and debug flag are kept.
     */
    public static void clearSession() {
        notificationUrl = null;
        pendingNotification = null;
        Context context = BelraVexApp.getAppContext();
        SharedPreferences.Editor editor =
                context.getSharedPreferences(SS_KEY, Context.MODE_PRIVATE).edit();
        // Goes through setToken so the Crashlytics "sid" key is cleared as well as the stored
        // token.
        setToken(null);
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_CART_ITEMS_NUMBER);
        editor.remove(KEY_COUNTRY_DEEP_LINKBASE_URL);
        editor.remove(KEY_EMARSYS_CUSTOMER_ID);
        // apply() writes in the background, so a read right after may still see old values.
        editor.apply();
    }

    /*************************************************************************************************
     * Auth token session
     ************************************************************************************************/

    /**
     * @param token token
     * @return result of storing the token
     */
    public static boolean setToken(String token) {
        // Only the first 6 characters reach Crashlytics, e.g. "abcdef123" gives "abcdef". Tokens
        // of 6 characters or fewer, and null, report an empty sid.
        if (token != null && token.length() > 6) {
            String sid = token.substring(0, 6);
            FirebaseCrashlytics.getInstance().setCustomKey("sid", sid);
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("sid", "");
        }
        return getSecurePrefs().putString(KEY_TOKEN, token);
    }

    /**
     * @return session token
     */
    public static String getToken() {
        return getSecurePrefs().getString(KEY_TOKEN, null);
    }

    public static void setFirebaseToken(String token) {
        // Null, blank and "com.google…" values are ignored, and the previous token stays stored.
        if (token != null && !token.startsWith("com.google") && !StringUtils.isBlank(token)) {
            getSecurePrefs().putString(KEY_FIREBASE_TOKEN, token);
        }
    }

    public static String getFirebaseToken() {
        return getSecurePrefs().getString(KEY_FIREBASE_TOKEN, null);
    }

    /*************************************************************************************************
     * Cart items number session
     ************************************************************************************************/

    /**
     * @param cartItemsNumber n of items in the cart
     * @return result of storing the value
     */
    public static boolean setCartItemsNumber(Integer cartItemsNumber) {
        return getSecurePrefs().putInteger(KEY_CART_ITEMS_NUMBER, cartItemsNumber);
    }

    public static void setEmarsysCustomerId(String emarsysCustomerId) {
        getSecurePrefs().putString(KEY_EMARSYS_CUSTOMER_ID, emarsysCustomerId);
    }

    public static void clearEmarsysCustomerId() {
        getSecurePrefs().remove(KEY_EMARSYS_CUSTOMER_ID);
    }

    public static String getEmarsysCustomerId() {
        return getSecurePrefs().getString(KEY_EMARSYS_CUSTOMER_ID, null);
    }

    public static void clearCartItemsNumber() {
        getSecurePrefs().remove(KEY_CART_ITEMS_NUMBER);
    }

    /**
     * @return items number in the cart
     */
    public static Integer getCartItemsNumber() {
        return getSecurePrefs().getInteger(KEY_CART_ITEMS_NUMBER, null);
    }

    /*************************************************************************************************
     * Country code session
     ************************************************************************************************/
    /**
     * @param countryCode CountryCode
     * @return result of storing the value
     */
    public static boolean setCountryCode(String countryCode) {
        return getSecurePrefs().putString(KEY_COUNTRY_CODE, countryCode);
    }

    /**
     * @param version   the platform version
     * @param keyPrefix country code the version is stored under
     * @return result of storing the value
     */
    public static boolean setCountryVersion(String version, String keyPrefix) {
        // The key is prefixed per country, e.g. setCountryVersion("2", "ar") stores under
        // "ar_country_platform_version".
        return getSecurePrefs().putString(keyPrefix + "_" + KEY_COUNTRY_VERSION, version);
    }

    /**
     * @return the platform version for the current country code
     */
    public static String getCountryVersion() {
        // With no country code saved, Java concatenation makes the key
        // "null_country_platform_version".
        String key = getSecurePrefs().getString(KEY_COUNTRY_CODE, null);
        return getSecurePrefs().getString(key + "_" + KEY_COUNTRY_VERSION, null);
    }

    /**
     * @param countryBaseUrl country base url
     * @return result of storing the value
     */
    public static boolean setCountryBaseUrl(String countryBaseUrl) {
        return getSecurePrefs().putString(KEY_COUNTRY_BASE_URL, countryBaseUrl);
    }

    /**
     * @param countryDeepLinkBaseUrl country deep link base url
     * @return result of storing the value
     */
    public static boolean setCountryDeepLinkBaseUrl(String countryDeepLinkBaseUrl) {
        return getSecurePrefs().putString(KEY_COUNTRY_DEEP_LINKBASE_URL, countryDeepLinkBaseUrl);
    }

    /**
     * @return country base url
     */
    public static String getCountryBaseUrl() {
        return getSecurePrefs().getString(KEY_COUNTRY_BASE_URL, null);
    }

    public static String getCountryDeepLinkBaseUrl() {
        return getSecurePrefs().getString(KEY_COUNTRY_DEEP_LINKBASE_URL, null);
    }

    /**
     * @param graphQLEndpoint country graphql endpoint
     * @return result of storing the value
     */
    public static boolean setCountryGraphQLEndpoint(String graphQLEndpoint) {
        return getSecurePrefs().putString(KEY_COUNTRY_GRAPHQL_ENDPOINT, graphQLEndpoint);
    }

    /**
     * @return country graphql endpoint
     */
    public static String getCountryGraphQLEndpoint() {
        return getSecurePrefs().getString(KEY_COUNTRY_GRAPHQL_ENDPOINT, null);
    }

    /**
     * @return session countryCode
     */
    public static String getCountryCode() {
        // Unlike the other getters, this returns "" rather than null when nothing is stored.
        return getSecurePrefs().getString(KEY_COUNTRY_CODE, "");
    }


    /**
     * Removes current session country code
     */
    public static void clearCountryCode() {
        getSecurePrefs().remove(KEY_COUNTRY_CODE);
    }

    /**
     * @param url transition url
     */
    public static void setTransitionUrl(String url) {
        getSecurePrefs().putString(KEY_TRANSITION_URL, url);
    }

    /**
     * @return transition Url
     */
    public static String getTransitionUrl() {
        return getSecurePrefs().getString(KEY_TRANSITION_URL, null);
    }

    /*************************************************************************************************
     * Cookie session
     ************************************************************************************************/
    /**
     * @param keepLogoutCookieList cookies to keep on logout, stored comma separated
     */
    public static void setCookiesKeepLogout(List<String> keepLogoutCookieList) {
        // Entries are joined with commas, so a cookie name containing a comma comes back split in
        // two.
        getSecurePrefs().putString(KEY_COOKIES_KEEP_LOGOUT, StringUtils.join(keepLogoutCookieList, ","));
    }

    /**
     * @return list of cookies to keep on logout
     */
    public static List<String> getCookiesKeepLogout() {
        String keepLogoutCookies = getSecurePrefs().getString(KEY_COOKIES_KEEP_LOGOUT, null);
        // The result is unmodifiable, and String.split drops trailing empty entries.
        return keepLogoutCookies != null ? List.of(keepLogoutCookies.split(",")) : null;
    }


    /*************************************************************************************************
     * Debug mode
     ************************************************************************************************/
    public static boolean isDebugEnabled() {
        return getSecurePrefs().getBoolean(DEBUG_ENABLED, false);
    }


    public static boolean setDebugEnabled(Boolean enabled) {
        return getSecurePrefs().putBoolean(DEBUG_ENABLED, enabled);
    }

    public static boolean removeDebugEnabled() {
        return getSecurePrefs().remove(DEBUG_ENABLED);
    }
}
