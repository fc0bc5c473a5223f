/*
 * Use-case contract that maps RemoveProductsFromWishlistGraphQLAPIInputParam to the resulting
 * CustomerWishlistModel. RemoveProductsFromWishlistDefaultUseCase implements it over GraphQL.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.CustomerWishlistModel

interface RemoveProductsFromWishlistUseCaseContract :
    UseCaseContract<RemoveProductsFromWishlistGraphQLAPIInputParam, CustomerWishlistModel>
