/*
 * Joins a base URL with a path: it trims slashes, keeps only the text before "||", decodes
 * already-encoded paths, re-escapes spaces and pipes, then resolves the result against the base.
 * Any failure is reported to Crashlytics and the base URL is returned.
 */
package com.belravex.android.v2.base.extensions

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object URLUtils {
    /**
     * A string counts as encoded when decoding changes it, as with "a%20b". A malformed escape
     * throws, and join's catch handles it.
     */
    private fun isUrlEncoded(url: String): Boolean {
        val decodedURL = URLDecoder.decode(url, StandardCharsets.UTF_8.toString())
        return url != decodedURL
    }

    fun join(baseURL: String, path: String): String {
        return try {
            val base = URI(baseURL)

            val cleanPath = path.trim('/')
            // Leading and trailing slashes are trimmed, then one trailing slash is restored when
            // the path had one and is not only slashes.
            val pathWithEndingSlash = if (cleanPath.isNotEmpty() && path.endsWith("/")) {
                "$cleanPath/"
            } else cleanPath

            if (pathWithEndingSlash.isNotEmpty()) {
                // For "items||x", only "items" is kept.
                val pathToUse = if (pathWithEndingSlash.contains("||")) {
                    val split = pathWithEndingSlash.split("||")
                    split[0]
                } else pathWithEndingSlash

                val checkedPath = if (isUrlEncoded(pathToUse)) {
                    URLDecoder.decode(pathToUse, StandardCharsets.UTF_8.toString())
                } else pathToUse

                // Decoding can bring spaces back, which URI rejects, so spaces and pipes are
                // escaped again.
                val cleanerPath = checkedPath
                    .replace(" ", "%20")
                    .replace("|", "%7C")

                base.resolve(cleanerPath).toURL().toString()
            } else {
                // An empty or all-slash path returns the base unchanged.
                baseURL
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().setCustomKey("JOIN-BaseURL", baseURL)
            FirebaseCrashlytics.getInstance().setCustomKey("JOIN-Path", path)
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Could not join baseURL: $baseURL with path: $path", e))
            return baseURL
        }
    }
}

/**
 * Appends the pair with the key and value encoded; an existing key is kept, so the key can then
 * appear twice.
 */
fun Uri.addQueryParamToURL(key: String, value: String): Uri {
    return this.buildUpon().appendQueryParameter(key, value).build()
}
