/*
 * Use-case contract that takes the customer update parameters and yields the updated customer's
 * basic info.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel

interface UpdateBasicCustomerInfoUseCaseContract: UseCaseContract<UpdateBasicCustomerGraphQLAPIInputParam, BasicCustomerInfoModel>
