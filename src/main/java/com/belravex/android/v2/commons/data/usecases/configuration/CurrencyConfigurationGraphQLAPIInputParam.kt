/*
 * Carries the country URL, country code and session as input for a currency configuration GraphQL
 * request. Gson can serialize it using the SerializedName keys, and it can be passed as an Android
 * Parcelable.
 */
package com.belravex.android.v2.commons.data.usecases.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SessionModel

data class CurrencyConfigurationGraphQLAPIInputParam(
    @SerializedName("countryUrl")
    val countryUrl: String,

    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("session")
    val session: SessionModel,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: two strings, then the session written inline by
     * its own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryUrl)
        parcel.writeString(countryCode)
        session.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CurrencyConfigurationGraphQLAPIInputParam> {
        /**
         * A null string in the parcel makes the !! throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CurrencyConfigurationGraphQLAPIInputParam {
            return CurrencyConfigurationGraphQLAPIInputParam(
                parcel.readString()!!,
                parcel.readString()!!,
                SessionModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CurrencyConfigurationGraphQLAPIInputParam?> {
            return arrayOfNulls(size)
        }
    }
}
