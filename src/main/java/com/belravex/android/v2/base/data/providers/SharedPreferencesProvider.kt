/*
 * Opens a private SharedPreferences file by name and namespaces keys with a prefix, so providers
 * with different prefixes can share one file.
 */
package com.belravex.android.v2.base.data.providers

import android.content.Context
import android.content.SharedPreferences

open class SharedPreferencesProvider(val name: String, val prefix: String = "defaults", private val context: Context) {
    fun sharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun computedKey(key: String): String {
        // With the default prefix, key "token" becomes "defaults::token".
        return "${prefix}::$key"
    }
}
