package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.CustomerWishlistModel
import javax.inject.Inject
import javax.inject.Named
import kotlin.Result

/**
 * Class that implements the use case to get the customer wishlist
 */
class GetCustomerWishlistDefaultUseCase @Inject constructor(
    @Named("GraphQLClient")
    private val graphQLClient: GraphQLClient
) : GetCustomerWishlistUseCaseContract {

    /**
     * Method that executes the use case
     * @param param The input parameter class containing the required parameters to execute the use case
     * @return The customer wishlist
     */
    override suspend fun execute(param: CustomerWishListGraphQLAPIInputParam): Result<CustomerWishlistModel> {
        return try {
            // Page number and size pass to the client unchanged, with no range check.
            val queryResult = graphQLClient.queryCustomerWishlist(
                param.countryCode,
                param.session,
                param.pagingModel.pageNumber,
                param.pagingModel.pageSize
            ).getOrThrow()
            // Missing customer data fails with an empty-list GraphQLErrorsException, so callers
            // see the same type as a server error.
            val customerWishlist = queryResult.customer ?: throw GraphQLErrorsException(emptyList())
            Result.success(CustomerWishlistModel.fromGraphQL(customerWishlist))
        } catch (e: Exception) {
            // Any Exception from the query or the mapping ends here as a failure.
            return Result.failure(e)
        }
    }
}
