/*
 * Holds one product as Gson parses it from the JSON keys in @SerializedName, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep. Fields are written and read in declaration order, and each nullable nested object and
 * specialPrice comes after an int flag (0 for null, 1 for present) that tells the reader whether a
 * value follows.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("uid") val uid: String,
    @SerializedName("canonicalUrl") val canonicalUrl: String?,
    @SerializedName("newProductUrl") val newProductUrl: String?,
    @SerializedName("name") val name: String,
    @SerializedName("meta_title") val metaTitle: String,
    @SerializedName("reviewCount") val reviewCount: Int,
    @SerializedName("sku") val sku: String?,
    @SerializedName("description") val description: Description?,
    @SerializedName("thumbnail") val thumbnail: Image?,
    @SerializedName("image") val image: Image?,
    @SerializedName("priceRange") val priceRange: PriceRange?,
    @SerializedName("specialPrice") val specialPrice: Double?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so reordering either side shifts
     * every later read.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The !! on uid, name and metaTitle throws NullPointerException if a null string is
            // read. writeToParcel writes these from non-null properties.
            return Product(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0){
                    // A flag of 0 means a null description was written, so no Description data
                    // follows.
                    null
                }else{
                    Description.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0){
                    null
                }else{
                    Image.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0){
                    null
                }else{
                    Image.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0){
                    null
                }else{
                    PriceRange.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0){
                    null
                }else{
                    // specialPrice also needs the flag because readDouble cannot return null. For
                    // example, 9.5 is written as int 1 and then double 9.5.
                    parcel.readDouble()
                }
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(uid)
            writeString(canonicalUrl)
            writeString(newProductUrl)
            writeString(name)
            writeString(metaTitle)
            writeInt(reviewCount)
            writeString(sku)

            // The presence flag goes before the nested object so the reader sees the same
            // sequence.
            if (description == null) {
                writeInt(0)
            } else {
                writeInt(1)
                description.writeToParcel(this, flags)
            }

            if (thumbnail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                thumbnail.writeToParcel(this, flags)
            }

            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }

            if (priceRange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                priceRange.writeToParcel(this, flags)
            }

            if (specialPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(specialPrice)
            }
        }
    }
}
