/*
 * Declares the basic-customer-info step, which takes a country code and session and returns a
 * BasicCustomerInfoModel.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel

interface GetBasicCustomerInfoUseCaseContract : UseCaseContract<GetCustomerGraphQLAPIInputParam, BasicCustomerInfoModel>
