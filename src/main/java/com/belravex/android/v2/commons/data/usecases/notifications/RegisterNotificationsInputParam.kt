/*
 * Carries the country code, session and Firebase token for a notifications registration; it is
 * Parcelable, and Gson maps each property to a field of the same name.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.model.SessionModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterNotificationsInputParam(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("session") val session: SessionModel,
    @SerializedName("firebaseToken") val firebaseToken: String,
): Parcelable
