/*
 * Carries the wishlist, wishlist item and product ids for one row, with Gson field names and
 * Parcelable support so it can be put in a Bundle or Intent.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs.list

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WishlistItemProductId (
    @SerializedName("wishlistId") val wishlistId: String,
    @SerializedName("wishlistItemId") val wishlistItemId: String,
    @SerializedName("productId") val productId: String
    ): Parcelable {

    /**
     * Writes the three strings in the same order that createFromParcel reads them back, so
     * changing one order without the other swaps the ids.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wishlistId)
        parcel.writeString(wishlistItemId)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WishlistItemProductId> {
        override fun createFromParcel(parcel: Parcel): WishlistItemProductId {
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
