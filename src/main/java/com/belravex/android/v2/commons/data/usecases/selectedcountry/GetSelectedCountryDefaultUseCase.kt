/*
 * Returns the provider's selected country configuration only when it is present and passes
 * isValid(). It reports that configuration to TagManager before returning it.
 */
package com.belravex.android.v2.commons.data.usecases.selectedcountry

import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationProviderContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel

class GetSelectedCountryDefaultUseCase(
    private val localProvider: CountryConfigurationProviderContract,
) : GetSelectedCountryUseCaseContract {

    inner class MissingSelectedCountryException : Exception()

    override suspend fun execute(): Result<CountryConfigurationModel> = localProvider
        .fetchSelected()?.let {
            if (it.isValid()) {
                TagManager.countrySelected(it)
                Result.success(it)
            } else {
                // A stored but invalid selection fails with the same exception as a missing one,
                // and TagManager is not called.
                Result.failure(MissingSelectedCountryException())
            }
        } ?: Result.failure(MissingSelectedCountryException())

}
