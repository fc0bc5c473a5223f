/*
 * Result of SSO registration: a session together with the country code and the user's email. It is
 * Parcelable, and Gson uses the property names as its JSON keys.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SessionModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SSOSession(
    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("session")
    val session: SessionModel,

    @SerializedName("email")
    val email: String
) : Parcelable
