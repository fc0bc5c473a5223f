/*
 * Holds a page of Item objects plus its PageInfo, parcelled as a count, then each Item inline,
 * then the PageInfo.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemsV2(
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ItemsV2> =
            object : Parcelable.Creator<ItemsV2> {
                override fun createFromParcel(source: Parcel): ItemsV2 {
                    return ItemsV2(
                        mutableListOf<Item>().apply {
                            // The count written first says how many Items to read. With 3 items,
                            // the loop calls Item.createFromParcel three times before PageInfo is
                            // read.
                            val size = source.readInt()
                            for (i in 0 until size) {
                                add(Item.createFromParcel(source))
                            }
                        },
                        PageInfo.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<ItemsV2?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the items and PageInfo after them to match the read order; an
        // empty list writes just 0.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        pageInfo.writeToParcel(parcel, flags)
    }
}
