package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.CustomerInfoModel

/**
 * Interface that represents the query to retrieve the customer information
 */
interface GetCustomerInfoUseCaseContract : UseCaseContract<GetCustomerGraphQLAPIInputParam, CustomerInfoModel>
