/*
 * Parcelable record of country, session id and environment, whose SerializedName keys map the
 * fields to the JSON names country, session and environment.
 */
package com.belravex.android.v2.commons.data.usecases.session

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
private data class LogOutInfoModel(
    @SerializedName("country")
    val countryCode: String,
    @SerializedName("session")
    val sessionId: String,
    @SerializedName("environment")
    val environment: String
) : Parcelable
