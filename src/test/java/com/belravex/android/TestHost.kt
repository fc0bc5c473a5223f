package com.belravex.android

import android.os.Looper
import com.belravex.android.util.SessionStore
import com.belravex.stubs.graphql.ShopGraphQLServer
import org.robolectric.Shadows.shadowOf

/** What the tests share: the shop's GraphQL stand-in, and waiting for the app's background work. */
object TestHost {
    /** Starts the stand-in and points the app at it through its own debug setting. */
    fun startShop(): ShopGraphQLServer = ShopGraphQLServer().start().also {
        SessionStore.setDebugEnabled(true)
        SessionStore.setCountryBaseUrl(it.baseUrl)
    }

    /** Runs the main looper until [condition] holds; background threads go on meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }
}
