/*
 * Carries the inputs for registering a user through a single sign-on provider: the provider's
 * token, the provider, the country code and the session. It is Parcelable so it can be passed
 * between Android components, and Gson uses the property names as its JSON keys.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SSOProvider
import com.belravex.android.v2.commons.model.SessionModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterUserWithSSOInputParam(
    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("session")
    val session: SessionModel,

    @SerializedName("provider")
    val provider: SSOProvider,

    @SerializedName("token")
    val token: String
) : Parcelable
