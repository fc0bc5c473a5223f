/*
 * Stores the selected currency code and symbol in shared preferences under the
 * "configuration"/"currency" scope, with every key passed through computedKey. get reads only the
 * code, synchronously, while save, fetch and clear switch to the IO dispatcher and always handle
 * both keys together. fetch returns null if either key is missing, so callers get the whole pair
 * or nothing.
 */
package com.belravex.android.v2.commons.data.providers.configuration

import android.content.Context
import com.belravex.android.v2.base.data.providers.SharedPreferencesProvider
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrencyLocalProvider(private val context: Context) :
    SharedPreferencesProvider("configuration", "currency", context),
    CurrencyLocalProviderContract {
    /**
     * Runs on the caller's thread with no dispatcher switch and returns "USD" when no code is
     * stored, for example right after clear.
     */
    override fun get() =
        sharedPreferences().getString(computedKey(CURRENT_CURRENCY_CODE), null) ?: "USD"

    override suspend fun save(currentCode: String, currentSymbol: String) =
        withContext(Dispatchers.IO) {
            // Both strings go through one editor, and apply() persists them asynchronously, so the
            // code and symbol are saved as one edit.
            sharedPreferences()
                .edit()
                .putString(computedKey(CURRENT_CURRENCY_CODE), currentCode)
                .putString(computedKey(CURRENT_CURRENCY_SYMBOL), currentSymbol)
                .apply()
        }

    override suspend fun fetch(): LocalCurrencyConfigurationModel? =
        withContext(Dispatchers.IO) {
            val code = sharedPreferences()
                .getString(computedKey(CURRENT_CURRENCY_CODE), null) ?: return@withContext null
            val symbol = sharedPreferences()
                .getString(computedKey(CURRENT_CURRENCY_SYMBOL), null) ?: return@withContext null
            LocalCurrencyConfigurationModel(code, symbol)
        }

    override suspend fun clear() =
        withContext(Dispatchers.IO) {
            sharedPreferences()
                .edit()
                .remove(computedKey(CURRENT_CURRENCY_CODE))
                .remove(computedKey(CURRENT_CURRENCY_SYMBOL))
                .apply()
        }

    companion object {
        /**
         * These names are wrapped by computedKey before use, so they are not the literal
         * preference keys.
         */
        const val CURRENT_CURRENCY_CODE = "currentCurrencyCode"
        const val CURRENT_CURRENCY_SYMBOL = "currentCurrencySymbol"
    }
}
