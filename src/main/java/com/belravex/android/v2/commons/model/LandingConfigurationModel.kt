package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.base.exceptions.JSONDecodingException
import kotlinx.parcelize.Parcelize

/**
 * The landing configuration: the countries offered and the app-wide settings. Read by Gson, either
 * from the remote file (through Ktor), the cached copy or the bundled raw/landing_configuration.
 */
@Parcelize
data class LandingConfigurationModel(
    @SerializedName("countries") val countries: List<CountryConfigurationModel>,
    @SerializedName("app") val app: AppConfigurationModel
) : Parcelable {

    fun toJSON(): String = GsonBuilder().create().toJson(this)

    fun isValid(): Boolean {
        return try {
            checkBasicFields(this)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Every country gets its versions rebuilt on baseUrl (see CountryConfigurationModel.withUpdatedVersions).
     */
    fun withUpdatedCountries(baseUrl: String) =
        copy(countries = countries.map { it.withUpdatedVersions(baseUrl) })

    companion object {
        @Throws(IllegalArgumentException::class)
        fun from(json: String): LandingConfigurationModel {
            val model: LandingConfigurationModel = try {
                GsonBuilder().create().fromJson(
                    json,
                    LandingConfigurationModel::class.java
                )
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                throw JSONDecodingException.MalformattedInput.toException()
            }
            checkBasicFields(model)
            return model
        }

        // Gson ignores Kotlin nullability, so a missing key leaves a non-null property null.
        @Suppress("SENSELESS_COMPARISON")
        private fun checkBasicFields(model: LandingConfigurationModel?) {
            if (model == null) {
                throw JSONDecodingException.MalformattedInput.toException()
            } else if (model.countries == null || model.countries.isEmpty()) {
                throw JSONDecodingException.MissingRequiredField.withField("countries").toException()
            } else if (model.app == null) {
                throw JSONDecodingException.MissingRequiredField.withField("app").toException()
            }
        }
    }
}
