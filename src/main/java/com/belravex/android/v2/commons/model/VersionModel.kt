/*
 * Decodes the app configuration JSON with Gson into VersionModel and its nested bottom navigation
 * and feature flag configurations, and lets all three be passed through an Android Parcel. from
 * parses first, then runs checkBasicFields and checkAppConfigurationField, so a caller gets either
 * a model that has all required urls or a JSONDecodingException naming the first missing field.
 * Any parse failure is recorded in Crashlytics before being rethrown as MalformattedInput. Each
 * writeToParcel and its matching CREATOR must keep the same field order, and nullable nested
 * values get an int presence marker in front.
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
 * App configuration: version, bottom navigation urls, feature flags and session settings.
 */
data class VersionModel(
  @SerializedName("version")
  val version: String,

  @SerializedName("bottomNavigation")
  val bottomNavigation: BottomNavigationConfiguration,

  val featureFlags: FeatureFlagsConfiguration?,

  @SerializedName("sessionUrl")
  val sessionUrl: String?,

  @SerializedName("url")
  val url: String,

  @SerializedName("deepLinkUrl")
  val deepLinkUrl: String,

  @SerializedName("terms")
  val terms: String,

  @SerializedName("cookiesToKeepWhenLogout")
  val cookiesToKeepWhenLogout: List<String>?,
): Parcelable {

  companion object {

    /**
     * Only the parse step is wrapped in try, so validation exceptions escape unrecorded. For
     * example, the input {"version":"1"} parses, but checkBasicFields then throws
     * MissingRequiredField for "url", because url is checked before version.
     */
    fun from(json: String): VersionModel {
      val model: VersionModel = try {
        GsonBuilder().create().fromJson(json, VersionModel::class.java)
      } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        throw JSONDecodingException.MalformattedInput.toException()
      }

      checkBasicFields(model)
      checkAppConfigurationField(model)

      return model
    }

    private fun checkAppConfigurationField(model: VersionModel) {
      // Gson fills fields by reflection and ignores Kotlin nullability, so an absent
      // bottomNavigation key leaves this non-null property null at runtime.
      if (model.bottomNavigation == null) {
        throw JSONDecodingException.MissingRequiredField.withField("app.bottomNavigation").toException()
      }

      // An empty string counts as missing, like null. The checks stop at the first failure, so
      // only one missing url is ever reported.
      if (model.bottomNavigation.homeUrl.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("bottomNavigation.homeUrl").toException()
      }

      if (model.bottomNavigation.helpUrl.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("bottomNavigation.helpUrl").toException()
      }

      if (model.bottomNavigation.favsUrl.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("bottomNavigation.favsUrl").toException()
      }

      if (model.bottomNavigation.accountUrl.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("bottomNavigation.accountUrl").toException()
      }

      if (model.bottomNavigation.cartUrl.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("bottomNavigation.cartUrl").toException()
      }
    }

    /**
     * Method to check basic fields with their internal validations:
     * - url
     * - deepLinkUrl
     * - version
     */
    private fun checkBasicFields(model: VersionModel) {
      // Checked in the order url, deepLinkUrl, version, with the field names reported as written.
      // terms and sessionUrl are not checked here.
      if (model.url.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("url").toException()
      }
      if (model.deepLinkUrl.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("deepLinkUrl").toException()
      }
      if (model.version.isNullOrEmpty()) {
        throw JSONDecodingException.MissingRequiredField.withField("platform.version").toException()
      }
    }

    /**
     * Unlike from, the elements are not validated, and any parse error in the array fails the
     * whole list as one MalformattedInput.
     */
    fun fromList(json: String): List<CountryConfigurationModel> {
      return try {
        GsonBuilder().create().fromJson(json, Array<CountryConfigurationModel>::class.java).asList()
      } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        throw JSONDecodingException.MalformattedInput.toException()
      }
    }

    @JvmField
    val CREATOR = object: Parcelable.Creator<VersionModel> {

      // Reads in exactly the order writeToParcel writes. A null in a required string slot makes !!
      // throw.
      override fun createFromParcel(parcel: Parcel): VersionModel {
        return VersionModel(
          version = parcel.readString()!!,
          bottomNavigation = BottomNavigationConfiguration.CREATOR.createFromParcel(parcel),
          featureFlags = if (parcel.readInt() == 0) null else FeatureFlagsConfiguration.CREATOR.createFromParcel(parcel),
          sessionUrl = parcel.readString(),
          url = parcel.readString()!!,
          deepLinkUrl = parcel.readString()!!,
          terms = parcel.readString()!!,
          cookiesToKeepWhenLogout = parcel.createStringArrayList()
        )
      }

      override fun newArray(size: Int): Array<VersionModel?> = arrayOfNulls(size)
    }
  }

  /**
   * Generate json string from this model
   * @see GsonBuilder.create
   * @see Gson.toJson
   *
   * @return String with json
   */
  fun toJSON(): String {
    // Uses the same default Gson and SerializedName keys as from, so the output can be decoded
    // again by from.
    return GsonBuilder().create().toJson(this)
  }

  data class BottomNavigationConfiguration(
    @SerializedName("homeUrl")
    val homeUrl: String,

    @SerializedName("helpUrl")
    val helpUrl: String,

    @SerializedName("favsUrl")
    val favsUrl: String,

    @SerializedName("accountUrl")
    val accountUrl: String,

    @SerializedName("cartUrl")
    val cartUrl: String
  ): Parcelable {

    companion object {
      @JvmField
      val CREATOR = object: Parcelable.Creator<BottomNavigationConfiguration> {
        override fun createFromParcel(parcel: Parcel): BottomNavigationConfiguration {
          return BottomNavigationConfiguration(
            homeUrl = parcel.readString()!!,
            helpUrl = parcel.readString()!!,
            favsUrl = parcel.readString()!!,
            accountUrl = parcel.readString()!!,
            cartUrl = parcel.readString()!!
          )
        }

        override fun newArray(size: Int): Array<BottomNavigationConfiguration?> = arrayOfNulls(size)
      }
    }

    /**
     * Always five urls, in the order home, help, favs, account, cart.
     */
    fun listOf(): List<String> = listOf(homeUrl, helpUrl, favsUrl, accountUrl, cartUrl)

    /**
     * In order to refresh root url in this model, we need to generate a new copy of this model by replacing
     * root url with new one.
     *
     * As in model we don't know original root url, we need to pass it.
     */
    fun withUpdatedUrls(baseUrl: String, originalUrl: String): BottomNavigationConfiguration {
      // String.replace changes every occurrence of originalUrl, not only a leading one. For
      // example, with originalUrl "shop-a" and baseUrl "shop-b", "shop-a/home" becomes
      // "shop-b/home". A url that does not contain originalUrl stays unchanged.
      return BottomNavigationConfiguration(
        homeUrl = homeUrl.replace(originalUrl, baseUrl),
        helpUrl = helpUrl.replace(originalUrl, baseUrl),
        favsUrl = favsUrl.replace(originalUrl, baseUrl),
        accountUrl = accountUrl.replace(originalUrl, baseUrl),
        cartUrl = cartUrl.replace(originalUrl, baseUrl),
      )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // The order must match the reads in CREATOR.createFromParcel.
      parcel.writeString(homeUrl)
      parcel.writeString(helpUrl)
      parcel.writeString(favsUrl)
      parcel.writeString(accountUrl)
      parcel.writeString(cartUrl)
    }
  }

  data class FeatureFlagsConfiguration(
    @SerializedName("inviteAndWin")
    val inviteAndWin: Boolean?,

    @SerializedName("returnOrders")
    val returnOrders: Boolean?
  ): Parcelable {

    companion object {
      @JvmField
      val CREATOR = object: Parcelable.Creator<FeatureFlagsConfiguration> {
        override fun createFromParcel(parcel: Parcel): FeatureFlagsConfiguration {
          return FeatureFlagsConfiguration(
            inviteAndWin = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            returnOrders = if (parcel.readInt() == 0) null else parcel.readInt() != 0
          )
        }

        override fun newArray(size: Int): Array<FeatureFlagsConfiguration?> = arrayOfNulls(size)
      }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Encoding: null is written as 0; true is written as 1,1; false is written as 1,0.
      if (inviteAndWin == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (inviteAndWin) 1 else 0)
      }

      if (returnOrders == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (returnOrders) 1 else 0)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(version)
    // Written inline with no presence marker, because bottomNavigation is required and CREATOR
    // reads it back unconditionally.
    bottomNavigation.writeToParcel(parcel, flags)
    if (featureFlags == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      featureFlags.writeToParcel(parcel, flags)
    }
    // Nullable, so null is written and read back as null, while url, deepLinkUrl and terms are
    // read with !!.
    parcel.writeString(sessionUrl)
    parcel.writeString(url)
    parcel.writeString(deepLinkUrl)
    parcel.writeString(terms)
    parcel.writeStringList(cookiesToKeepWhenLogout)
  }
}
