/*
 * Holds the app's optional minimum build number and store links, and moves them through Android
 * Parcels. Each nullable field is written as an int presence flag, and its own parcel data follows
 * only when the field is present. The Parcel constructor reads the same flags in the same order,
 * minBuildNumber first, so reads and writes must stay aligned.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppConfigurationModel(
    @SerializedName("minBuildNumber") val minBuildNumber: MinBuildNumber?,
    @SerializedName("storeLinks") val storeLinks: StoreLinks?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            MinBuildNumber.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            StoreLinks.CREATOR.createFromParcel(parcel)
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        minBuildNumber.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        storeLinks.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppConfigurationModel> {
            override fun createFromParcel(parcel: Parcel) = AppConfigurationModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AppConfigurationModel>(size)
        }
    }
}
