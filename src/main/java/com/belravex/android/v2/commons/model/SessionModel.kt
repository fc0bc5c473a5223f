/*
 * Carries a header name and value, a session ID and a URL, and moves them between JSON, text and
 * Android parcels. withPHPSessionID builds a cookie header from a bare session ID. from parses
 * JSON with Gson and rejects input that lacks any of the four fields. writeToParcel and Creator
 * form a matched pair that must handle the fields in the same order.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.base.exceptions.JSONDecodingException

/**
 * SessionModel wraps the required information to apply session-based authentication.
 *
 * @property headerName the name of the header expected for session-based authentication
 * @property headerValue the value of the header expected for session-based authentication
 * @property sessionId the ID of the session
 * @property url where the provided header has been issued, and should be applied
 */
data class SessionModel(
    @SerializedName("headerName") val headerName: String,
    @SerializedName("headerValue") val headerValue: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("url") val url: String
) : Parcelable {

    /**
     * Serialises all four properties under their SerializedName keys, so from can read the output
     * back.
     */
    fun toJSON(): String =
        GsonBuilder().create().toJson(this)

    /**
     * Masks headerValue and sessionId so that a logged instance does not show the session
     * credential.
     */
    override fun toString(): String =
        "headerName:$headerName - headerValue:****  - sessionId:**** - url:$url"

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the reads in Creator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(headerName)
        writeString(headerValue)
        writeString(sessionId)
        writeString(url)
    }

    class Creator : Parcelable.Creator<SessionModel> {
        /**
         * Reads strings positionally in the order they were written; the non-null assertions hold
         * because each field is written from a non-null property.
         */
        override fun createFromParcel(source: Parcel): SessionModel {
            return SessionModel(
                headerName = source.readString()!!,
                headerValue = source.readString()!!,
                sessionId = source.readString()!!,
                url = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SessionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val COUNTRY_CODE = "COUNTRY_CODE"
        const val SESSION = "SESSION"
        private const val SessionId = "PHPSESSID"

        @JvmField
        val CREATOR: Parcelable.Creator<SessionModel> = Creator()

        /**
         * For sessionId abc this yields headerName cookie and headerValue PHPSESSID=abc.
         */
        fun withPHPSessionID(sessionId: String, url: String) =
            SessionModel(
                headerName = "cookie",
                headerValue = "$SessionId=$sessionId",
                sessionId = sessionId,
                url = url
            )

        @Throws(IllegalArgumentException::class)
        fun from(json: String): SessionModel {
            val model: SessionModel
            // Any Gson failure is recorded in Crashlytics and rethrown as a malformed-input
            // decoding exception.
            try {
                model = GsonBuilder().create().fromJson(json, SessionModel::class.java)
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                throw JSONDecodingException.MalformattedInput.toException()
            }

            // Gson fills properties reflectively, so a missing key can leave a non-null property
            // holding null. isNullOrEmpty rejects that case and an empty value alike, checking the
            // fields in declaration order.
            if (model.headerName.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField
                    .withField("headerName")
                    .toException()
            }
            if (model.headerValue.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField
                    .withField("headerValue")
                    .toException()
            }
            if (model.sessionId.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField
                    .withField("sessionId")
                    .toException()
            }
            if (model.url.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField
                    .withField("url")
                    .toException()
            }
            return model
        }
    }
}
