/*
 * Builds absolute URLs from a base and a relative path, and compares two nullable URLs ignoring
 * case and one trailing slash.
 */
package com.belravex.android.v2.base.extensions

import android.net.Uri
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

fun String.Companion.makeAbsoluteUrl(baseUrl: String, relativeUrl: String): String {

    // Values that already start with http, https or the app scheme are returned untouched.
    if (!(relativeUrl.startsWith("http://") or
                relativeUrl.startsWith("https://") or
                relativeUrl.startsWith("com.belravex.android://"))
    ) {
        // Exactly one slash joins the parts: base "a.com/" and "/x" give "a.com/x".
        val absoluteUrlString = baseUrl.removeSuffix("/") + "/" + relativeUrl.removePrefix("/")
        var absoluteUrl = baseUrl

        // If parsing throws, the error is recorded and the bare base URL is returned.
        try {
            absoluteUrl = Uri.parse(absoluteUrlString).toString()
        } catch (exception: Exception) {
            Firebase.crashlytics.recordException(exception)
        }

        return absoluteUrl
    } else {
        return relativeUrl
    }
}

fun String.Companion.areUrlsEquals(url1: String?, url2: String?): Boolean {
    val url1Sanitized = url1?.removeSuffix("/")
    val url2Sanitized = url2?.removeSuffix("/")

    // Two nulls are equal and a single null is not; "A/" equals "a".
    return when {
        url1Sanitized == null && url2Sanitized == null -> true
        url1Sanitized == null || url2Sanitized == null -> false
        else ->
            url1Sanitized.equals(url2Sanitized, true)
    }
}
