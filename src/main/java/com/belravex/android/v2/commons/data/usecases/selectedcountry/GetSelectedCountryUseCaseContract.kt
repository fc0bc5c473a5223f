/*
 * Contract for a use case with no input that returns a CountryConfigurationModel.
 */
package com.belravex.android.v2.commons.data.usecases.selectedcountry

import com.belravex.android.v2.base.data.contracts.NoInputUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel

interface GetSelectedCountryUseCaseContract : NoInputUseCaseContract<CountryConfigurationModel>
