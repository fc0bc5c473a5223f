/*
 * Clears the stored country selection through the provider, then tells TagManager the selection is
 * gone. If clearSelected throws, TagManager is never updated.
 */
package com.belravex.android.v2.commons.data.usecases.selectedcountry

import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationProviderContract

class ClearSelectedCountryDefaultUseCase(
    private val localProvider: CountryConfigurationProviderContract
) : ClearSelectedCountryUseCaseContract {
    override suspend fun execute(): Unit {
        localProvider.clearSelected()
        TagManager.clearCountrySelection()
    }
}
