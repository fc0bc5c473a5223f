/*
 * Holds wishlist, wishlist item and product identifiers, with JSON names taken from the Gson
 * annotations. It is written to and read from a Parcel so it can be passed between Android
 * components. writeToParcel and createFromParcel must use the same field order.
 */
package com.belravex.android.v2.features.currency.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WishlistItemProductId(
    @SerializedName("wishlistId") val wishlistId: String,
    @SerializedName("wishlistItemId") val wishlistItemId: String,
    @SerializedName("productId") val productId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wishlistId)
        parcel.writeString(wishlistItemId)
        parcel.writeString(productId)
    }

    companion object CREATOR : Parcelable.Creator<WishlistItemProductId> {
        override fun createFromParcel(parcel: Parcel): WishlistItemProductId {
            // Reads the strings in the order they were written. The !! operator throws if any of
            // them comes back null.
            return WishlistItemProductId(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WishlistItemProductId?> {
            return arrayOfNulls(size)
        }
    }
}
