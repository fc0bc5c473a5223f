/*
 * Holds an optional HTML string that Gson fills from the "html" JSON key, and passes it between
 * Android components by writing it to a Parcel and rebuilding it through CREATOR.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Description(@SerializedName("html") val html: String?) : Parcelable {
    /**
     * Reads back the one string writeToParcel wrote, so a null html stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(html)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }
}
