/*
 * Pairs a price amount with a country code; Parcelable, with Gson field names matching the
 * properties.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyPrice(
    @SerializedName("amount") val amount: Double,
    @SerializedName("countryCode") val countryCode: String
) : Parcelable
