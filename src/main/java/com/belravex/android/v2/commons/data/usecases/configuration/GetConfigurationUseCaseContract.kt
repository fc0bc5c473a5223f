/*
 * Binds the generic use-case contract to a LandingConfigurationRequest input and a
 * LandingConfigurationModel result.
 */
package com.belravex.android.v2.commons.data.usecases.configuration

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.LandingConfigurationModel

interface GetConfigurationUseCaseContract : UseCaseContract<LandingConfigurationRequest, LandingConfigurationModel>
