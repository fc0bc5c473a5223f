/*
 * Session lookup contract that maps a country input to its session output.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.belravex.android.v2.base.data.contracts.UseCaseContract

interface GetSessionUseCaseContract :
    UseCaseContract<GetSessionInputParam, GetSessionOutputParam>
