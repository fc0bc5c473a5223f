/*
 * Pairs a URL with a version string and carries them through Android parcels in positional order,
 * url first and then version.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransitionDataModel(
    @SerializedName("url") val url: String,
    @SerializedName("version") val version: String,
) : Parcelable {
    override fun toString(): String {
        return "TransitionDataModel(url=$url, version=$version)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(version)
    }

    class Creator : Parcelable.Creator<TransitionDataModel> {
        /**
         * The arguments are positional, so the first read fills url and the second fills version,
         * mirroring writeToParcel. The assertions hold because both values were written from
         * non-null properties.
         */
        override fun createFromParcel(source: Parcel): TransitionDataModel =
            TransitionDataModel(
                source.readString()!!,
                source.readString()!!,
            )

        override fun newArray(size: Int): Array<TransitionDataModel?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransitionDataModel> = Creator()
    }
}
