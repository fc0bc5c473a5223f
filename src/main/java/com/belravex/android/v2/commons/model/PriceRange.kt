/*
 * Pairs a required minimum Price with an optional maximum, parsed by Gson. It is parcelled by
 * nesting Price's own format for each bound.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PriceRange(
    @SerializedName("minimum")
    val minimum: Price,
    @SerializedName("maximum")
    val maximum: Price?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PriceRange> =
            object : Parcelable.Creator<PriceRange> {

                override fun createFromParcel(source: Parcel): PriceRange {
                    // minimum is non-null and has no presence flag, so the parcel starts directly
                    // with its data. Only maximum is preceded by 0 or 1.
                    return PriceRange(
                        Price.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<PriceRange?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        minimum.writeToParcel(parcel, flags)

        // A range with minimum m and no maximum is written as m's data followed by a single 0.
        if (maximum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maximum.writeToParcel(parcel, flags)
        }
    }
}
