package com.belravex.android.v2.commons.data.usecases.configuration

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SessionModel

import kotlinx.parcelize.Parcelize

/**
 * UseCase input param model
 */
@Parcelize
data class SetCurrencyConfigurationGraphQLAPIInputParam(
    @SerializedName("countryUrl")
    val countryUrl: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("session")
    val session: SessionModel,
    @SerializedName("currencyCode")
    val currencyCode: String
) : Parcelable
