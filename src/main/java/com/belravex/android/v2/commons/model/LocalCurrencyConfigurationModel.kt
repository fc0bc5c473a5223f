/*
 * Carries a currency code and symbol that Gson fills from the JSON keys "code" and "symbol". It is
 * flattened into a Parcel as two strings so it can be passed between Android components.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocalCurrencyConfigurationModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("symbol")
    val symbol: String
) : Parcelable
{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocalCurrencyConfigurationModel> =
            object : Parcelable.Creator<LocalCurrencyConfigurationModel> {
                override fun createFromParcel(source: Parcel): LocalCurrencyConfigurationModel {
                    // Reads both strings in the same order writeToParcel wrote them, code then
                    // symbol. A null string in the parcel makes the !! throw, because neither
                    // field accepts null.
                    return LocalCurrencyConfigurationModel(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<LocalCurrencyConfigurationModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(symbol)
    }
}
