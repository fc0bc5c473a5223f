/*
 * Use-case contract that turns RegisterUserWithSSOInputParam into an SSOSession.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract

interface RegisterUserWithSSOUseCaseContract :
    UseCaseContract<RegisterUserWithSSOInputParam, SSOSession>
