package com.belravex.android.v2.commons.data.usecases.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Class that contains the help center URL
 * @param url The help center URL
 */
@Parcelize
data class HelpCenterURL(
    @SerializedName("url")
    val url: String
) : Parcelable
