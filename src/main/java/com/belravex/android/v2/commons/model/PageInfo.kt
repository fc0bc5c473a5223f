/*
 * Describes one page of a paged result: current page, page size and total pages, as Gson reads
 * them. A Kotlin call that omits an argument gets 0 for it, and the object is parcelled as three
 * plain ints.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PageInfo(
        @SerializedName("currentPage")
        val currentPage: Int = 0,
        @SerializedName("pageSize")
        val pageSize: Int = 0,
        @SerializedName("totalPages")
        val totalPages: Int = 0
) : Parcelable
{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PageInfo> =
            object : Parcelable.Creator<PageInfo> {
                // Reads three ints in the exact order writeToParcel writes them. The ints carry no
                // tags, so reordering either side would silently mix up the fields instead of
                // failing.
                override fun createFromParcel(source: Parcel): PageInfo {
                    return PageInfo(
                            source.readInt(),
                            source.readInt(),
                            source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PageInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPage)
        parcel.writeInt(pageSize)
        parcel.writeInt(totalPages)
    }
}
