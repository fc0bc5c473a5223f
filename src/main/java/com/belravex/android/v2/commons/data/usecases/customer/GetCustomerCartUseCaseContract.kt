/*
 * Declares the cart step, which takes a country code and session and returns a CustomerCartModel.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.CustomerCartModel

interface GetCustomerCartUseCaseContract : UseCaseContract<GetCustomerGraphQLAPIInputParam, CustomerCartModel>
