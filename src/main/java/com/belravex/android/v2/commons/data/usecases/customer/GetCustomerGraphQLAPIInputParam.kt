package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SessionModel
import kotlinx.parcelize.Parcelize

/**
 * Class that represents the input parameter for the GraphQL customer info query
 * @param countryCode The country code of the customer
 * @param session The customer session
 */
@Parcelize
data class GetCustomerGraphQLAPIInputParam(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("session")
    val session: SessionModel
) : Parcelable
