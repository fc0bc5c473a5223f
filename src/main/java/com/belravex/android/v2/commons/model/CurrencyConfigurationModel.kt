/*
 * Holds the currency setup: base currency, default display currency, selectable codes and exchange
 * rates. fromGraphQL builds it from a query result with fallbacks for missing values, and with
 * derives a copy that changes only the display currency.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.graphql.CurrencyConfigurationQuery
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyConfigurationModel(

    @SerializedName("availableCurrencyCodes") val availableCurrencyCodes: List<String>,
    @SerializedName("baseCurrencyCode") val baseCurrencyCode: String,
    @SerializedName("baseCurrencySymbol") val baseCurrencySymbol: String,
    @SerializedName("defaultDisplayCurrencyCode") val defaultDisplayCurrencyCode: String,
    @SerializedName("defaultDisplayCurrencySymbol") val defaultDisplayCurrencySymbol: String,
    @SerializedName("exchangeRates") val exchangeRates: List<ExchangeRate>

) : Parcelable {

    /**
     * Base currency, code list and rate list pass through as the same instances; only the display
     * code and symbol change.
     */
    fun with(
        code: String,
        symbol: String
    ): CurrencyConfigurationModel {

        return CurrencyConfigurationModel(
            availableCurrencyCodes = availableCurrencyCodes,
            baseCurrencyCode = baseCurrencyCode,
            baseCurrencySymbol = baseCurrencySymbol,
            defaultDisplayCurrencyCode = code,
            defaultDisplayCurrencySymbol = symbol,
            exchangeRates = exchangeRates
        )

    }

    companion object {

        // Missing values fall back to USD, and display values to the base currency.
        fun fromGraphQL(currency: CurrencyConfigurationQuery.Currency): CurrencyConfigurationModel {
            // Trimming comes after the null check, so a blank value becomes an empty string
            // instead of its fallback; this holds for each trimmed field here.
            val baseCode = currency.base_currency_code?.trim()
            val resolvedBaseCode = baseCode ?: "USD"
            val resolvedBaseSymbol = currency.base_currency_symbol?.trim() ?: "U\$S"
            // Null list entries are dropped; a rate missing its target code points at the base
            // currency, and a missing rate becomes 1.00.
            return CurrencyConfigurationModel(
                availableCurrencyCodes = currency.available_currency_codes?.filterNotNull().orEmpty(),
                baseCurrencyCode = resolvedBaseCode,
                baseCurrencySymbol = resolvedBaseSymbol,
                defaultDisplayCurrencyCode = currency.default_display_currency_code?.trim()
                    ?: resolvedBaseCode,
                defaultDisplayCurrencySymbol = currency.default_display_currency_symbol?.trim()
                    ?: resolvedBaseSymbol,
                exchangeRates = currency.exchange_rates?.filterNotNull()?.map { rate ->
                    ExchangeRate(
                        currencyTo = rate.currency_to?.trim() ?: resolvedBaseCode,
                        rate = rate.rate ?: 1.00
                    )
                }.orEmpty()
            )
        }

    }

}
