/*
 * Declares the ID lookup step, which takes a country code and session and returns the ID string.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract

interface GetCustomerEmarsysIDUseCaseContract : UseCaseContract<GetCustomerGraphQLAPIInputParam, String>
