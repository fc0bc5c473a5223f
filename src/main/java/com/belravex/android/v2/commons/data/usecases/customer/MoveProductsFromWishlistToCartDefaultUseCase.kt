/*
 * Moves the given wishlist products into the cart with one GraphQL call and returns the updated
 * wishlist. Any exception, including an empty response, comes back as Result.failure instead of
 * being thrown.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.CustomerWishlistModel

import javax.inject.Inject
import javax.inject.Named

class MoveProductsFromWishlistToCartDefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient) : MoveProductsFromWishlistToCartUseCaseContract {
    override suspend fun execute(param: MoveProductsFromWishlistGraphQLAPIInputParam): Result<CustomerWishlistModel> {
        return try {
            // getOrThrow rethrows the client's failure, and the catch below turns it into this
            // method's Result.failure.
            val data = graphQLClient.moveProductsFromWishlistToCart(
                param.countryCode,
                param.session,
                param.wishlistId,
                param.productsIds,
                param.pagingModel.pageNumber,
                param.pagingModel.pageSize
            ).getOrThrow()
            // A null addWishlistItemsToCart counts as an error with no messages, and any other
            // value maps to a CustomerWishlistModel.
            data.addWishlistItemsToCart
                ?.let {
                    Result.success(CustomerWishlistModel.fromGraphQL(it))
                }
                ?: run {
                    throw GraphQLErrorsException(emptyList())
                }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
