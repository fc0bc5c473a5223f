package com.belravex.android.v2.commons.data.usecases.configuration

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Landing configuration Model
 */
@Parcelize
data class LandingConfigurationRequest(
    @SerializedName("useRemote")
    var forceRemoteConfig: Boolean) : Parcelable
