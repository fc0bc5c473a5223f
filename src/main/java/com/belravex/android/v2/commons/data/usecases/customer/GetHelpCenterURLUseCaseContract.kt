package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract

/**
 * Interface which represents the use case to retrieve the help center URL
 */
interface GetHelpCenterURLUseCaseContract : UseCaseContract<GetHelpCenterURLUseCaseInputParam, HelpCenterURL?>
