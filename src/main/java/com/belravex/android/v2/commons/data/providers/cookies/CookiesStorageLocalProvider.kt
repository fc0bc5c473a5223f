/*
 * Stores WebView cookies per host in shared preferences as one flattened string, written by set
 * and parsed back into a fresh map by get.
 */
package com.belravex.android.v2.commons.data.providers.cookies

import android.content.Context

import com.belravex.android.v2.base.data.providers.SharedPreferencesProvider

class CookiesStorageLocalProvider(private val context: Context):
    SharedPreferencesProvider(
        "cookies",
        "webview",
        context
    ),
    CookiesStorageProviderContract {

    private fun keyForHost(host: String): String {
        return computedKey("$host-cookies")
    }

    // Cookies are stored per host as "key=value" pairs joined by ';'
    override fun set(host: String, cookies: Map<String, String>) {

        cookies.map { (key, value) ->
            "$key=$value"
        }.joinToString(";").let {
            // commit blocks until the value is written, unlike apply.
            sharedPreferences().edit().putString(keyForHost(host), it).commit()
        }

    }

    override fun get(host: String): Map<String, String> {

        val cookies = mutableMapOf<String, String>()

        sharedPreferences().getString(
            keyForHost(host),
            null
        ).orEmpty().split(";".toRegex()).dropLastWhile { it.isEmpty() }.forEach { cookiePair ->

            val values = cookiePair.split("=".toRegex())
                .dropLastWhile { it.isEmpty() }

            // "a=b=c" maps a to b; "a=" splits to ["a",""], loses the empty tail, and maps a to
            // "".
            if (values.size >= 2) {
                cookies[values[0].trim()] = values[1].trim()
            } else if (values.size == 1) {
                cookies[values[0].trim()] = ""
            }

        }

        return cookies

    }

}
