/*
 * Groups an optional discount with optional final and regular currency prices, parsed by Gson.
 * Each part is parcelled after a presence flag by delegating to that part's own Parcelable code.
 * Discount is read through its own CREATOR. CurrencyPrice's creator is looked up once by
 * reflection when the companion loads.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("discount")
    val discount: Discount?,
    @SerializedName("final")
    val final: CurrencyPrice?,
    @SerializedName("regular")
    val regular: CurrencyPrice?
) : Parcelable {

    /**
     * getField reads CurrencyPrice's public static CREATOR field, passing null as the receiver. If
     * that field cannot be found, the lookup throws while the companion initialises.
     */
    companion object {
        // @Parcelize gives CurrencyPrice its CREATOR in bytecode only, out of Kotlin's sight.
        @Suppress("UNCHECKED_CAST")
        private val currencyPriceCreator =
            CurrencyPrice::class.java.getField("CREATOR").get(null) as Parcelable.Creator<CurrencyPrice>

        @JvmField val CREATOR: Parcelable.Creator<Price> =
            object : Parcelable.Creator<Price> {

                override fun createFromParcel(source: Parcel): Price {
                    // Each flag is read right before its part, in writeToParcel's order of
                    // discount, final, regular. Flags 0, 1, 0 give a Price with only final set.
                    return Price(
                        if (source.readInt() == 0) null else Discount.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else currencyPriceCreator.createFromParcel(source),
                        if (source.readInt() == 0) null else currencyPriceCreator.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<Price?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested writeToParcel calls append to this same parcel. The reader must therefore consume
     * each part fully before it reads the next flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }

        if (final == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            final.writeToParcel(parcel, flags)
        }

        if (regular == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            regular.writeToParcel(parcel, flags)
        }
    }
}
