/*
 * Lists the single sign-on providers, each mapped to a lowercase key string.
 */
package com.belravex.android.v2.commons.model

enum class SSOProvider {
    GOOGLE,
    FACEBOOK;

    fun key() : String {
        return when (this) {
            GOOGLE -> "google"
            else -> "facebook"
        }
    }
}
