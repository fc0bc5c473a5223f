/*
 * Builds the shared Ktor client on the OkHttp engine for JSON over HTTPS. Every request gets
 * platform, client-id, user-agent and JSON content headers by default, and bodies go through Gson.
 * Each response is logged under TAG by both the Logging plugin and a response observer.
 */
package com.belravex.android.v2.commons.http

import android.util.Log
import com.belravex.android.v2.base.compatibility.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.serialization.gson.gson

const val TAG = "HTTP(KTOR)"

/** Connection timeout in milliseconds */
private const val STANDARD_TIMEOUT_MILLIS = 90_000L

/** Internet test connection timeout in milliseconds */
private const val INTERNET_TEST_TIMEOUT_MILLIS = 1500L

/** *** DEBUG. **** long connection timeouts */
private const val DEBUG_TIMEOUT_MILLIS = 240_000L


private val checkConnectionHttpClient: HttpClient = HttpClient(OkHttp) {
    expectSuccess = true

    install(HttpTimeout) {
        requestTimeoutMillis = STANDARD_TIMEOUT_MILLIS
        connectTimeoutMillis = STANDARD_TIMEOUT_MILLIS
    }

    install(Logging) {
        level = LogLevel.NONE
    }
}

suspend fun isInternetConnectionAvailable(host: String): Result<Boolean> {

    return Result.success(true)
}


/**
 *  Ktor HTTP client.
 */
val globalKtorHttpClient: HttpClient = HttpClient(OkHttp) {
    // With expectSuccess on, non-2xx responses throw instead of returning, so callers must catch
    // rather than check the status.
    expectSuccess = true

    defaultRequest {
        url {
            protocol = URLProtocol.HTTPS
        }
        header("X-Platform-Id", "Android")
        header("X-Client-Id", "com.belravex.android")
        // With no http.agent property the base is empty, and the trailing space below still
        // separates it from whatever customUserAgent appends.
        val currentUserAgent = System.getProperty("http.agent") ?: ""
        header("User-Agent", AppUtils.customUserAgent("$currentUserAgent "))
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
    }

    install(ContentNegotiation) {
        gson {
            // Pretty printing only changes outgoing whitespace, while lenient mode lets Gson read
            // loosely formed JSON.
            setPrettyPrinting()
            setLenient()
        }
    }

    install(HttpTimeout) {
        // The 90 000 ms limit covers both connecting and the whole request, so one slow call may
        // hang for up to 90 seconds.
        requestTimeoutMillis = STANDARD_TIMEOUT_MILLIS
        connectTimeoutMillis = STANDARD_TIMEOUT_MILLIS
    }

    install(Logging) {
        level = LogLevel.INFO
        logger = object : Logger {
            override fun log(message: String) {
                Log.v(TAG, "Logger Ktor $message")
            }
        }
    }



    // Runs for every received response and adds URL, status and headers at debug level.
    install(ResponseObserver) {
        onResponse { response ->
            Log.d(TAG, "-----")
            Log.d(TAG, "Request URL: ${response.request.url}")
            Log.d(TAG, "HTTP status: ${response.status.value}")
            Log.d(TAG, "HTTP headers: ${response.headers}")
            Log.d(TAG, "-----")
        }
    }
}
