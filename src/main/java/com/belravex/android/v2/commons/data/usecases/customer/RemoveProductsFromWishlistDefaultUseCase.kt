/*
 * Removes products from a wishlist through the injected GraphQL client and maps the response to a
 * CustomerWishlistModel. Every failure is returned as a failed Result instead of being thrown.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.CustomerWishlistModel
import javax.inject.Inject
import javax.inject.Named

class RemoveProductsFromWishlistDefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient
) : RemoveProductsFromWishlistUseCaseContract {
    override suspend fun execute(
        input: RemoveProductsFromWishlistGraphQLAPIInputParam
    ): Result<CustomerWishlistModel>
    {
        return try {
            // getOrThrow turns a failed client Result into an exception, so the catch below
            // handles client and mapping errors the same way.
            val wishlistResponse = graphQLClient.removeProductsFromWishlist(
                countryCode = input.countryCode,
                session = input.session,
                wishlistId = input.wishlistId,
                productsId = input.productsIds,
                currentPage = input.pagingModel.pageNumber,
                pageSize = input.pagingModel.pageSize
            ).getOrThrow()

            // A null removeProductsFromWishlist field becomes a GraphQLErrorsException with an
            // empty error list.
            wishlistResponse.removeProductsFromWishlist
                ?.let { Result.success(CustomerWishlistModel.fromGraphQL(it)) }
                ?: throw GraphQLErrorsException(listOf())
        } catch (e: Exception) {
            Result.failure(exception = e)
        }
    }
}
