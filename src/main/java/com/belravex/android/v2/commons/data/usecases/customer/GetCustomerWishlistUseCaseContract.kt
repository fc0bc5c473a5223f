package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.CustomerWishlistModel

/**
 * Interface that represents the query to retrieve the customer wishlist
 */
interface GetCustomerWishlistUseCaseContract : UseCaseContract<CustomerWishListGraphQLAPIInputParam, CustomerWishlistModel>
