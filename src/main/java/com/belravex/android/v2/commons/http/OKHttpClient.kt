/*
 * Builds the shared OkHttp client, whose application interceptors run in the order added: logging,
 * then CurlLoggingInterceptor, then OKHTTPUserAgentInterceptor. Connect, write and read each time
 * out after 30 seconds.
 */
package com.belravex.android.v2.commons.http

import android.util.Log
import com.belravex.android.util.interceptors.OKHTTPUserAgentInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

private const val STANDARD_TIMEOUT = 30L
private const val DEBUG_TIMEOUT = 120L


/**
 * Logging interceptor
 */
private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    // BASIC writes only request lines and response status, so the redactions below take effect
    // only at HEADERS or BODY.
    level = HttpLoggingInterceptor.Level.BASIC

    redactHeader("Authorization")
    redactHeader("Cookie")
}

/**
 * The main OK HTTP client
 */
val globalOKHttpClient: OkHttpClient = OkHttpClient.Builder()
    .addInterceptor( loggingInterceptor)
    .addInterceptor(CurlLoggingInterceptor())
    .addInterceptor(OKHTTPUserAgentInterceptor())
    .connectTimeout(STANDARD_TIMEOUT, TimeUnit.SECONDS)
    .writeTimeout(STANDARD_TIMEOUT, TimeUnit.SECONDS)
    .readTimeout(STANDARD_TIMEOUT, TimeUnit.SECONDS)
    .build()

private fun trustHost(host: String, session: SSLSession): Boolean {
    Log.d(TAG, "Trust Host: $host")
    return true
}
