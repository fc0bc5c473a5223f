/*
 * Pairs a currencyTo string with a Double rate; Gson reads both keys, and @Parcelize supplies the
 * parcelling.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExchangeRate(
    @SerializedName("currencyTo") val currencyTo: String,
    @SerializedName("rate") val rate: Double
) : Parcelable
