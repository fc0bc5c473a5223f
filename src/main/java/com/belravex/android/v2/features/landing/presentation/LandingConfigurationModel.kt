/*
 * Maps the landing configuration model to its view model, giving each country a localized title
 * and a flag looked up by country code.
 */
package com.belravex.android.v2.features.landing.presentation

import android.content.Context
import com.belravex.android.v2.base.flags.FlagResources
import com.belravex.android.v2.commons.model.LandingConfigurationModel

fun LandingConfigurationModel.toViewModel(context : Context): LandingConfigurationViewModel {
    // Uses only the first locale's language, e.g. "en" for en-US.
    val locale = context.resources.configuration.locales[0].language
    return LandingConfigurationViewModel(
        countries = this.countries.map {
            LandingConfigurationViewModel.CountryConfigurationViewModel(
                countryCode = it.countryCode,
                title = it.nameWithLocale(locale),
                flag = FlagResources.fromCountryCode(it.countryCode)
            )
        }
    )
}
