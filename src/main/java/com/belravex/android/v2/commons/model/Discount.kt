/*
 * Holds an amountOff and a percentOff Double, which Gson reads under those keys and which are
 * parcelled by hand as two doubles.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Discount(
    @SerializedName("amountOff")
    val amountOff: Double,
    @SerializedName("percentOff")
    val percentOff: Double
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Discount> =
            object : Parcelable.Creator<Discount> {
                override fun createFromParcel(source: Parcel): Discount {
                    // Values are read by position, so the order must match writeToParcel:
                    // amountOff first, then percentOff. Reordering either side swaps the two
                    // values.
                    return Discount(
                        source.readDouble(),
                        source.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<Discount?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amountOff)
        parcel.writeDouble(percentOff)
    }
}
