/*
 * Holds one push notification as a Parcelable data class that Gson also stores as JSON, either
 * singly or as a list. The with factory builds a new record stamped with the current time and
 * turns a missing title or body into an empty string. Decoding failures are reported to
 * Crashlytics and then rethrown as a malformed-input exception. createFullURL turns the stored url
 * into the link to open: a relative path is joined to the country deep-link base URL from
 * SessionStore, path segments and query values are encoded again, and any non-blank utm values are
 * appended to the query.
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
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * The read, notificationType and utm fields are var, so they can change after creation; every
 * other field is fixed once the record is built.
 */
data class PushNotificationModel(
        @SerializedName("localId")
        val localId: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("imageUrl")
        val imageUrl: String? = null,

        @SerializedName("read")
        var read: Boolean = false,

        @SerializedName("received")
        val received: Long,

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("notificationType")
        var notificationType: String? = null,

        @SerializedName("utmMedium")
        var utmMedium: String? = null,

        @SerializedName("utmCampaign")
        var utmCampaign: String? = null,

        @SerializedName("utmSource")
        var utmSource: String? = null
) : Parcelable {

    /**
     * Serializes every field under its SerializedName key, and a new Gson instance is built on
     * each call.
     */
    fun toJSON(): String {
        return GsonBuilder().create().toJson(this)
    }

    companion object {

        /**
         * Android needs this creator to rebuild the object. It hands the work to the private
         * Parcel constructor, so the read order there must match writeToParcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<PushNotificationModel> = object : Parcelable.Creator<PushNotificationModel> {
            override fun createFromParcel(source: Parcel): PushNotificationModel = PushNotificationModel(source)
            override fun newArray(size: Int): Array<PushNotificationModel?> = arrayOfNulls(size)
        }

        public fun listToJSON(notifications: List<PushNotificationModel>): String {
            return GsonBuilder().create().toJson(notifications)
        }

        /**
         * Any exception from Gson, including a syntax error, is recorded in Crashlytics first. The
         * caller then gets the exception from JSONDecodingException.MalformattedInput instead of
         * the Gson one.
         */
        @Throws(IllegalArgumentException::class)
        public fun from(json: String): PushNotificationModel {
            try {
                return GsonBuilder().create().fromJson(json, PushNotificationModel::class.java)
            } catch (e: Exception) {
                Firebase.crashlytics.run {
                    recordException(e)
                }
                throw JSONDecodingException.MalformattedInput.toException()
            }
        }

        /**
         * Decodes the JSON into an array first and then copies it to a list; failures are handled
         * the same way as in from.
         */
        @Throws(IllegalArgumentException::class)
        public fun listFrom(json: String): List<PushNotificationModel> {
            try {
                return GsonBuilder().create().fromJson(json, Array<PushNotificationModel>::class.java).toList()
            } catch (e: Exception) {
                Firebase.crashlytics.run {
                    recordException(e)
                }
                throw JSONDecodingException.MalformattedInput.toException()
            }
        }

        /**
         * Every argument is optional. When no id is given, each call gets a new random UUID string
         * as its localId, and read starts as false.
         */
        public fun with(
                id: String = UUID.randomUUID().toString(),
                title: String? = null,
                body: String? = null,
                imageUri: String? = null,
                url: String? = null,
                notificationType: String? = null,
                utmCampaign: String? = null,
                utmSource: String? = null,
                utmMedium: String? = null
        ): PushNotificationModel {
            return PushNotificationModel(
                    localId = id,
                    title = title ?: "",
                    description = body ?: "",
                    imageUrl = imageUri,
                    url = url,
                    received = System.currentTimeMillis(),
                    notificationType = notificationType,
                    utmMedium = utmMedium,
                    utmCampaign = utmCampaign,
                    utmSource = utmSource
            )
        }

    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. localId and title are
     * asserted non-null to match their types, and read comes back true for any non-zero int.
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * Writes all eleven fields in declaration order, with read stored as the int 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(localId)
        writeString(title)
        writeString(description)
        writeString(imageUrl)
        writeInt((if (read) 1 else 0))
        writeLong(received)
        writeString(url)
        writeString(notificationType)
        writeString(utmMedium)
        writeString(utmCampaign)
        writeString(utmSource)
    }

    /**
     * Returns null when url is null and also when building the new URI throws. An unparseable url
     * is returned untrimmed, exactly as stored.
     */
    fun createFullURL(): String? {
        var result: String? = null

        url?.trim()?.let { localUrl ->
            // Temporal Uri To verify
            val localUri = try {
                URI(localUrl)
            } catch (e: Exception) {
                Firebase.crashlytics.apply {
                    setCustomKey("createFullURL", localUrl)
                    recordException(e)
                }
                // An unparseable url is handed back as it came.
                return url
            }
            // A URI with no scheme, such as /offers/summer, counts as relative and is later joined
            // to the deep-link base.
            val isRelativeUrl = !localUri.isAbsolute
            // A new URI is built from the encoded path and query, with the utm parameters appended to the query
            val deepLinkBaseUrl = SessionStore.getCountryDeepLinkBaseUrl().removeSuffix("/")

            var completedPath: String = ""
            var completedParameters: String
            val queryParams = StringBuilder()

            try {
                // Each path segment is encoded on its own so that the slashes survive, and
                // URLEncoder's + for a space is swapped for %20. For example, /my%20offers/
                // decodes to /my offers/, is encoded back to /my%20offers/ and then loses its
                // trailing slash below.
                completedPath = localUri.path?.split('/')?.joinToString(separator = "/") {
                    URLEncoder.encode(it, StandardCharsets.UTF_8.toString()).replace("+", "%20")
                } ?: ""

                completedPath = if (completedPath.endsWith("/")) {
                    completedPath.removeSuffix("/")
                } else {
                    completedPath
                }

                // getRawQuery() gives the encoded query, so it is split first and each value is
                // decoded and encoded again here; keys are kept as they are.
                val query = localUri?.rawQuery ?: ""

                // For example, a=1&b=x%20y becomes a=1&b=x+y& because URLEncoder writes a space as
                // +.
                if (query.isNotEmpty()) {
                    query.split("&").forEachIndexed { index, parameter ->
                        if (index > 0) queryParams.append("&")

                        if (parameter.contains("=")) {
                            // Splitting with limit 2 keeps any further = inside the value, so
                            // b=c=d gives the key b and the encoded value c%3Dd.
                            parameter.split("=", limit = 2).let {
                                val value = URLEncoder.encode(URLDecoder.decode(it[1], StandardCharsets.UTF_8.toString()), StandardCharsets.UTF_8.toString())
                                queryParams.append(it[0] + "=" + value)
                            }
                        } else {
                            queryParams.append(parameter)
                        }
                    }
                    // Leave a trailing & so the utm_ parameters can follow
                    queryParams.append("&")
                }

                // Now we build both the utm_params or the new query.
                (utmSource?.takeIf { it.isNotBlank() }?.let { "utm_source=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()) })
                        ?.let {
                            // Null or blank utm values are skipped, and the others are
                            // URL-encoded, so a source of push app is appended as
                            // utm_source=push+app.
                            queryParams.append(it)
                        }

                (utmMedium?.takeIf { it.isNotBlank() }?.let { "&utm_medium=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()) })
                        ?.let {
                            queryParams.append(it)
                        }

                (utmCampaign?.takeIf { it.isNotBlank() }?.let { "&utm_campaign=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()) })
                        ?.let {
                            queryParams.append(it)
                        }

                // This is empty only when the url had no query and no utm value was added.
                completedParameters = queryParams.toString()

                // The base has no trailing slash and the path loses its leading one, so exactly
                // one slash joins them.
                val completedUri: URI = if (isRelativeUrl) {
                    if (completedParameters.isEmpty()) {
                        URI("$deepLinkBaseUrl/${completedPath.removePrefix("/")}")
                    } else {
                        URI("$deepLinkBaseUrl/${completedPath.removePrefix("/")}?$completedParameters")
                    }
                } else {
                    // An absolute url keeps its scheme, raw user info, host, port and raw
                    // fragment; only the path and query are replaced by the encoded versions.
                    val scheme = localUri.scheme
                    val userInfo = localUri.rawUserInfo
                    val host = localUri.host
                    val port = localUri.port
                    val path = completedPath
                    val query = completedParameters
                    val fragment = localUri.rawFragment
                    URI(buildString {
                        append(scheme).append(':')
                        // Opaque forms such as mailto have no host, so no // authority part is
                        // written.
                        if (host != null) {
                            append("//")
                            if (userInfo != null) append(userInfo).append('@')
                            append(host)
                            // A port of -1 means the url gave no port.
                            if (port != -1) append(':').append(port)
                        }
                        append(path)
                        if (query.isNotEmpty()) append('?').append(query)
                        if (fragment != null) append('#').append(fragment)
                    })
                }

                result = completedUri.toString()
            } catch (e: Exception) {
                // The inputs are attached as custom keys before the exception is recorded, and
                // this failure returns null rather than the original url.
                Firebase.crashlytics.apply {
                    setCustomKey("createFullURL", localUrl)
                    setCustomKey("createFullURL::uri", localUri.toString())
                    setCustomKey("createFullURL::isRelative", isRelativeUrl)
                    setCustomKey("createFullURL::baseUrl", deepLinkBaseUrl)
                    setCustomKey("createFullURL::utmSource", utmSource ?: "")
                    setCustomKey("createFullURL::utmMedium", utmMedium ?: "")
                    setCustomKey("createFullURL::utmCampaign", utmCampaign ?: "")
                    recordException(e)
                }

                result = null
            }
        }

        return result
    }
}
