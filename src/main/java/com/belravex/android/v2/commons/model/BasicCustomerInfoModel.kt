/*
 * Holds a customer's email, first name and last name, built from GraphQL query or mutation results
 * or from a Parcel. The two fromGraphQL overloads map nullable GraphQL fields to non-null strings,
 * so every field is a string when the model is parcelled and read back.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.graphql.GetCustomerBasicInfoQuery
import com.belravex.android.v2.commons.graphql.UpdateCustomerBasicInfoMutation

data class BasicCustomerInfoModel(
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasicCustomerInfoModel> {
            override fun createFromParcel(parcel: Parcel) = BasicCustomerInfoModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BasicCustomerInfoModel>(size)
        }

        /**
         * A missing GraphQL value becomes an empty string; for example, a null firstname yields
         * firstName "".
         */
        fun fromGraphQL(customer: UpdateCustomerBasicInfoMutation.Customer) =
            BasicCustomerInfoModel(
                email = customer.email ?: "",
                firstName = customer.firstname ?: "",
                lastName = customer.lastname ?: ""
            )

        fun fromGraphQL(customer: GetCustomerBasicInfoQuery.Customer) =
            BasicCustomerInfoModel(
                email = customer.email ?: "",
                firstName = customer.firstname ?: "",
                lastName = customer.lastname ?: ""
            )
    }

    /**
     * Reads the strings in the order writeToParcel writes them: email, firstName, lastName. A null
     * string read from the parcel throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

}
