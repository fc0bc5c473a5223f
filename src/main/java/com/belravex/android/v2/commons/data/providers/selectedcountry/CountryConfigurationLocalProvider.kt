/*
 * Stores the selected country configuration as a JSON string in shared preferences under one
 * derived key. Fetch, set and clear all run on the IO dispatcher. Reads parse through
 * CountryConfigurationModel.from and writes serialize through toJSON, so those two must agree on
 * the format.
 */
package com.belravex.android.v2.commons.data.providers.selectedcountry

import android.content.Context

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.base.data.providers.SharedPreferencesProvider
import com.belravex.android.v2.commons.model.CountryConfigurationModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryConfigurationLocalProvider(
    private val context: Context
) : SharedPreferencesProvider("configuration", "country", context), CountryConfigurationProviderContract {

    companion object {
        const val SELECTED_KEY = "selected"
    }

    /**
     * Returns null when nothing is stored and also when reading or parsing fails; such failures go
     * to Crashlytics and are not thrown.
     */
    override suspend fun fetchSelected(): CountryConfigurationModel? = withContext(Dispatchers.IO) {
        try {
            val json = sharedPreferences().getString(computedKey(SELECTED_KEY), null)
            json?.let { CountryConfigurationModel.from(it) }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            null
        }
    }

    override suspend fun setSelected(country: CountryConfigurationModel) = withContext(Dispatchers.IO) {
        // apply() writes asynchronously, so this returns before the value reaches disk.
        sharedPreferences().edit().putString(computedKey(SELECTED_KEY), country.toJSON()).apply()
    }

    override suspend fun clearSelected() = withContext(Dispatchers.IO) {
        sharedPreferences().edit().remove(computedKey(SELECTED_KEY)).apply()
    }

}
