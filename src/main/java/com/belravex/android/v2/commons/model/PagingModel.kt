/*
 * Carries a page request with a page number and a page size. A Kotlin call without arguments asks
 * for page 1 with 100 items, and the request is parcelled as two ints.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PagingModel(
    @SerializedName("pageNumber")
    val pageNumber: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 100
) : Parcelable
{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PagingModel> =
            object : Parcelable.Creator<PagingModel> {
                // The order must match writeToParcel, pageNumber first and then pageSize. A
                // mismatch would swap the two values without any error being raised.
                override fun createFromParcel(source: Parcel): PagingModel {
                    return PagingModel(
                        source.readInt(),
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PagingModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNumber)
        parcel.writeInt(pageSize)
    }
}
