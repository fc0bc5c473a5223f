/*
 * One country row: display title, optional drawable icon and country code.
 */
package com.belravex.android.v2.features.landing.presentation.list

import androidx.annotation.DrawableRes

data class CountryListItem(
    val title : String,
    @DrawableRes val icon : Int?,
    val countryCode : String
)
