/*
 * Carries the country code, session and new first and last names for a customer basic-info update;
 * it is Parcelable, and Gson maps each property to a field of the same name.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SessionModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateBasicCustomerGraphQLAPIInputParam(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("session") val session: SessionModel,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
): Parcelable
