/*
 * Carries the country code, session and paging model for a customer wish-list GraphQL query. Gson
 * uses the serialized names, and Parcelable support lets the value pass through an Android Parcel.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.PagingModel
import com.belravex.android.v2.commons.model.SessionModel

data class CustomerWishListGraphQLAPIInputParam(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("session")
    val session: SessionModel,
    @SerializedName("pagingModel")
    val pagingModel: PagingModel
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in the order countryCode, session, pagingModel. createFromParcel reads
     * them back in that same order, so reordering either side breaks the read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        session.writeToParcel(out, flags)
        pagingModel.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<CustomerWishListGraphQLAPIInputParam> {
        override fun createFromParcel(parcel: Parcel): CustomerWishListGraphQLAPIInputParam {
            return CustomerWishListGraphQLAPIInputParam(
                parcel.readString()!!,
                SessionModel.CREATOR.createFromParcel(parcel),
                PagingModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerWishListGraphQLAPIInputParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerWishListGraphQLAPIInputParam> = Creator()
    }
}
