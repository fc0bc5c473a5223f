/*
 * Holds a wishlist mapped from JSON by Gson field names and passed between Android components as a
 * Parcelable. Writing and reading must use the same field order.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Model class that holds a wishlist
 * @param id - id for the wishlist
 * @param itemsCount - number of items in the wishlist
 */

data class Wishlist(@SerializedName ("id") val id: String,
                    @SerializedName ("itemsCount") val itemsCount: Int = 0,
                    @SerializedName ("itemsV2") val itemsV2: ItemsV2,
                    @SerializedName ("updated") val updated: String?

):
    Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeInt(itemsCount)
    // ItemsV2 is written inline, so ItemsV2.CREATOR reads it back from this same spot.
    itemsV2.writeToParcel(parcel,flags)
     parcel.writeString(updated)

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Wishlist> {
    override fun createFromParcel(parcel: Parcel): Wishlist {
      // Reads fields in write order: id, count, items, updated. A shifted order would misread
      // every later field.
      return Wishlist(
          parcel.readString()!!,
          parcel.readInt(),
          ItemsV2.CREATOR.createFromParcel(parcel),
          parcel.readString())
    }

    override fun newArray(size: Int): Array<Wishlist?> {
      return arrayOfNulls(size)
    }
  }
}
