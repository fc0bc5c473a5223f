/*
 * Holds optional minimum build numbers for two platforms, as read by Gson. Each value is parcelled
 * behind a presence flag so that a null survives the round trip.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MinBuildNumber(
    @SerializedName("ios")
    val ios: Int?,
    @SerializedName("android")
    val android: Int?
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable field is written as 0 when absent, or as 1 followed by its value, so a null
        // and a real build number of 0 stay distinct.
        if(ios == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(ios)
        }

        if(android == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(android)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MinBuildNumber> =
            object : Parcelable.Creator<MinBuildNumber> {

                override fun createFromParcel(source: Parcel): MinBuildNumber {
                    // Arguments evaluate left to right, so each flag is read just before its own
                    // value. For ios=5 and android=null the parcel holds 1, 5, 0 and yields (5,
                    // null).
                    return MinBuildNumber(
                        if(source.readInt() == 0) null else source.readInt(),
                        if(source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<MinBuildNumber?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
