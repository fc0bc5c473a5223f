/*
 * Callback that receives the position and code of a tapped currency row.
 */
package com.belravex.android.v2.features.currency.list

interface OnCurrencyItemClickListener {
    fun onSelected(position: Int, currencyCode: String)
}
