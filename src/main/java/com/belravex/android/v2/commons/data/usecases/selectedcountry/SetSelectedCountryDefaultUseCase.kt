/*
 * Saves the given configuration as the selected country through the provider, then reports it to
 * TagManager. If setSelected throws, the report is skipped, so analytics never shows an unsaved
 * selection.
 */
package com.belravex.android.v2.commons.data.usecases.selectedcountry

import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationProviderContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel

class SetSelectedCountryDefaultUseCase(
    private val localProvider: CountryConfigurationProviderContract
) : SetSelectedCountryUseCaseContract {
    override suspend fun execute(param: CountryConfigurationModel): Unit {
        localProvider.setSelected(param)
        TagManager.countrySelected(param)
    }
}
