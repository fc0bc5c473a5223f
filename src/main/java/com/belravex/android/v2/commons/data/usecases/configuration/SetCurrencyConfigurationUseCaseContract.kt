package com.belravex.android.v2.commons.data.usecases.configuration

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel

/**
 * Contract for currency configuration usecase
 */
interface SetCurrencyConfigurationUseCaseContract: UseCaseContract<SetCurrencyConfigurationGraphQLAPIInputParam, LocalCurrencyConfigurationModel>
