/*
 * Pairs a currency code with its symbol as plain value data.
 */
package com.belravex.android.v2.features.currency.list

data class CurrencyListItem(
    val code: String,
    val symbol: String,
)
