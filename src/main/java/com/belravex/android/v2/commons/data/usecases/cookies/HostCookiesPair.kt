/*
 * Bundles a host with its cookie map, for both reading and storing cookies.
 */
package com.belravex.android.v2.commons.data.usecases.cookies

data class HostCookiesPair(
    val host: String,
    val cookies: Map<String, String>
)
