/*
 * Holds one entry with an id, addedAt, an optional description and product, and a quantity. Gson
 * reads it, and it is parcelled by hand in a fixed field order that createFromParcel reads back.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id") val id: String,
    @SerializedName("addedAt") val addedAt: String,
    @SerializedName("description") val description: String?,
    @SerializedName("product") val product: Product?,
    @SerializedName("quantity") val quantity: Double
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // The !! on id and addedAt holds for parcels written by writeToParcel, which writes
            // both from non-null properties.
            return Item(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Product.createFromParcel(parcel),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(addedAt)
            writeString(description)
            // An int flag comes before the product. 0 means null with nothing following, and 1
            // means the Product's own fields follow inline. createFromParcel checks the same flag.
            if (product == null) {
                writeInt(0)
            } else {
                writeInt(1)
                product.writeToParcel(this, flags)
            }
            writeDouble(quantity)
        }
    }
}
