/*
 * Declares currency storage: a synchronous code read plus suspending save, fetch and clear of the
 * code and symbol pair.
 */
package com.belravex.android.v2.commons.data.providers.configuration

import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel

interface CurrencyLocalProviderContract {
    fun get() : String
    suspend fun save(currentCode : String, currentSymbol: String)
    suspend fun fetch(): LocalCurrencyConfigurationModel?
    suspend fun clear()
}
