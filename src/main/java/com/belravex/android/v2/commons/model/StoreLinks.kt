/*
 * Holds optional iOS and Android store link strings and passes them through Android parcels,
 * writing and reading ios first, then android.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreLinks(
    @SerializedName("ios") val ios: String?,
    @SerializedName("android") val android: String?
) : Parcelable {
    override fun toString(): String {
        return "StoreLinks(ios=$ios, android=$android)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(ios)
            writeString(android)
        }
    }

    class Creator : Parcelable.Creator<StoreLinks> {
        /**
         * There is no non-null assertion here, since either link may be written as null and
         * readString then returns null.
         */
        override fun createFromParcel(source: Parcel) =
            StoreLinks(
                ios = source.readString(),
                android = source.readString()
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<StoreLinks?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreLinks> = Creator()
    }
}
