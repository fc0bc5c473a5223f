/*
 * Contract for saving and reading a host's cookies as name-value maps.
 */
package com.belravex.android.v2.commons.data.providers.cookies

interface CookiesStorageProviderContract {
    fun set(host: String, cookies: Map<String, String>)
    fun get(host: String): Map<String, String>
}
