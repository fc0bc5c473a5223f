/*
 * Holds the landing screen's countries, empty by default; each keeps its code, display title and
 * an optional flag.
 */
package com.belravex.android.v2.features.landing.presentation

import com.belravex.android.v2.base.flags.FlagResources

data class LandingConfigurationViewModel(
    val countries : List<CountryConfigurationViewModel> = listOf()
) {
    data class CountryConfigurationViewModel(
        val countryCode : String,
        val title : String,
        val flag : FlagResources?
    )
}
