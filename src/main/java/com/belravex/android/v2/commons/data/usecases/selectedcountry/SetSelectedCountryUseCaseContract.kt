/*
 * Contract for a use case that takes a CountryConfigurationModel and produces no output.
 */
package com.belravex.android.v2.commons.data.usecases.selectedcountry

import com.belravex.android.v2.base.data.contracts.NoOutputUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel

interface SetSelectedCountryUseCaseContract :
    NoOutputUseCaseContract<CountryConfigurationModel>
