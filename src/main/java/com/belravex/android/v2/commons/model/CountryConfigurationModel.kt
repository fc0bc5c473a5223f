/*
 * Describes a country's configuration: localized names, a current version and a list of version
 * entries, decoded from JSON with Gson and passed between components as a Parcel. The from and
 * fromList methods report parse failures to Crashlytics and rethrow a malformed-input exception.
 * The from method also runs checkBasicFields, which isValid reuses to give a boolean. The
 * getVersion method picks a version entry, and withUpdatedVersions rewrites each entry's URLs onto
 * a new base.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.exceptions.JSONDecodingException

data class CountryConfigurationModel(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("name") val names: List<LocalizedText>,
    @SerializedName("currentVersion") val currentVersion: String,
    @SerializedName("versions") val versions: List<VersionModel>,
) : Parcelable {
    /**
     * A language code and its text, parcelled as two strings in that order.
     */
    data class LocalizedText(
        @SerializedName("code") val languageCode: String,
        @SerializedName("text") val text: String,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(languageCode)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LocalizedText> {
            override fun createFromParcel(parcel: Parcel): LocalizedText {
                return LocalizedText(parcel)
            }

            override fun newArray(size: Int): Array<LocalizedText?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the text of the first name whose languageCode matches exactly, or "" when none
     * matches. For example, names for "en" and "es" looked up with "fr" give "".
     */
    fun nameWithLocale(languageCode: String) =
        names.firstOrNull { it.languageCode == languageCode }?.text ?: ""

    /**
     * Uses the SerializedName keys, so the output has the same field names that from decodes.
     */
    fun toJSON(): String = GsonBuilder().create().toJson(this)

    /**
     * Returns false instead of throwing when a required field is null or empty. Gson can leave a
     * non-null Kotlin property null when a key is missing from the JSON.
     */
    fun isValid(): Boolean {
        return try {
            checkBasicFields(this)
            true
        } catch (e: Exception) {
            false
        }
    }

    // An empty version falls back to the one stored in the session; unknown versions fall back to the first one.
    fun getVersion(version: String = ""): VersionModel {
        val versionToFind = if (version.isEmpty()) {
            SessionStore.getCountryVersion()
        } else version
        // Throws NoSuchElementException when versions is empty; checkBasicFields rejects that case
        // for models built by from.
        return versions.firstOrNull { it.version == versionToFind } ?: versions.first()
    }

    /**
     * For each version, occurrences of its old url inside sessionUrl and terms are replaced with
     * baseUrl, and the two arguments after sessionUrl are both set to baseUrl. For example, terms
     * "<old>/terms" with url "<old>" becomes "<new>/terms".
     */
    fun withUpdatedVersions(baseUrl: String) =
        copy(versions = versions.map {
            VersionModel(
                it.version,
                it.bottomNavigation.withUpdatedUrls(baseUrl, it.url),
                it.featureFlags,
                it.sessionUrl?.replace(it.url, baseUrl),
                baseUrl,
                baseUrl,
                it.terms.replace(it.url, baseUrl),
                it.cookiesToKeepWhenLogout
            )
        })

    /**
     * Reads the fields in writeToParcel's order; each list is an int count followed by that many
     * entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<LocalizedText>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(LocalizedText.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        mutableListOf<VersionModel>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(VersionModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    companion object {
        @Throws(IllegalArgumentException::class)
        fun from(json: String): CountryConfigurationModel {
            // Any Gson failure is recorded to Crashlytics and turned into the malformed-input
            // exception, so callers get one exception for unparseable JSON.
            val model: CountryConfigurationModel = try {
                GsonBuilder().create().fromJson(
                    json,
                    CountryConfigurationModel::class.java
                )
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                throw JSONDecodingException.MalformattedInput.toException()
            }
            checkBasicFields(model)
            return model
        }

        // Checks name, countryCode, currentVersion and versions in that order, and throws for the
        // first one that is null or empty, naming that field.
        private fun checkBasicFields(model: CountryConfigurationModel) {
            if (model.names.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField.withField("name").toException()
            } else if (model.countryCode.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField.withField("countryCode")
                    .toException()
            } else if (model.currentVersion.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField.withField("currentVersion")
                    .toException()
            } else if (model.versions.isNullOrEmpty()) {
                throw JSONDecodingException.MissingRequiredField.withField("versions").toException()
            }
        }

        @Throws(IllegalArgumentException::class)
        fun fromList(json: String): List<CountryConfigurationModel> {
            return try {
                GsonBuilder().create().fromJson(
                    json,
                    Array<CountryConfigurationModel>::class.java
                ).asList()
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                throw JSONDecodingException.MalformattedInput.toException()
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryConfigurationModel> {
            override fun createFromParcel(parcel: Parcel) = CountryConfigurationModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CountryConfigurationModel>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        // Each count is written before its entries so that the Parcel constructor knows how many
        // entries to read.
        parcel.writeInt(names.size)
        names.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(currentVersion)
        parcel.writeInt(versions.size)
        versions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0
}
