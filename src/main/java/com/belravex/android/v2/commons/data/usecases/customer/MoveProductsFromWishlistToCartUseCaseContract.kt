/*
 * Declares the use case for moving wishlist products to the cart, which takes the input param and
 * yields a CustomerWishlistModel.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.CustomerWishlistModel

interface MoveProductsFromWishlistToCartUseCaseContract :
    UseCaseContract<MoveProductsFromWishlistGraphQLAPIInputParam, CustomerWishlistModel>
