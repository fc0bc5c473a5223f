/*
 * Holds a product item's id and name, mapped from the JSON keys item_id and item_name, and passes
 * them through a Parcel as two strings.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductItemModel(
    @SerializedName("item_id") val itemId: String,
    @SerializedName("item_name") val itemName: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductItemModel> {
        override fun createFromParcel(parcel: Parcel): ProductItemModel {
            // Reads itemId and then itemName, the same order writeToParcel uses. The !! throws if
            // either string is read as null.
            return ProductItemModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(itemId)
            writeString(itemName)
        }
    }
}
