/*
 * Caches a landing configuration as JSON in shared preferences, together with the time it was
 * stored, and serves it while it is fresh. fetch returns the cached copy when it is unexpired and
 * parses. Otherwise it falls back to the raw resource bundled with the app. update writes the JSON
 * and the current time in one edit, which restarts the window that lastUpdate and isExpired read.
 */
package com.belravex.android.v2.commons.data.providers.configuration

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.R
import com.belravex.android.v2.base.data.providers.SharedPreferencesProvider
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LandingConfigurationLocalProvider (private val context : Context) :
    SharedPreferencesProvider("configuration", "landing", context),
    LandingConfigurationUpdatableProviderContract {

    override suspend fun fetch(): LandingConfigurationModel {
        return withContext(Dispatchers.IO) {

            val savedConfiguration = sharedPreferences().getString(computedKey(CONFIGURATION_KEY), null)

            // An expired entry is skipped even if present, so stale data never reaches the caller.
            if (!isExpired() && savedConfiguration != null) {
                try {
                    return@withContext LandingConfigurationModel.from(savedConfiguration)
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Fall back to the configuration bundled with the app
            Log.d(TAG, "Using Standard Configuration")
            val standardConfiguration = context.resources.openRawResource(R.raw.landing_configuration)
                .bufferedReader().use { it.readText() }
            return@withContext LandingConfigurationModel.from(standardConfiguration)
        }
    }

    override fun update(config: LandingConfigurationModel) {
        val now = System.currentTimeMillis()
        sharedPreferences().edit()
            .putString(computedKey(CONFIGURATION_KEY), config.toJSON())
            .putLong(computedKey(LAST_UPDATED_KEY), now)
            .apply()
    }

    override fun lastUpdate(): Long {
        // Returns 0 when update has never run, which makes isExpired true until the first update.
        return sharedPreferences().getLong(computedKey(LAST_UPDATED_KEY), 0)
    }

    override fun isExpired(): Boolean {
        // Uses a strict comparison, so an entry exactly 600000 ms old still counts as fresh.
        return (System.currentTimeMillis() - lastUpdate()) > MAX_EXPIRATION_TIME
    }

    companion object {
        const val CONFIGURATION_KEY = "configuration"
        const val LAST_UPDATED_KEY = "lastUpdate"
        /**
         * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
         */
        const val MAX_EXPIRATION_TIME = 1000L * 60 * 10
        const val TAG = "LandingConfiguration"
    }
}
