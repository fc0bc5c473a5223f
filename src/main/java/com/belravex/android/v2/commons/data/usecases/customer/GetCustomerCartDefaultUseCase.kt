/*
 * Queries the customer's cart over GraphQL and maps the response's cart into a CustomerCartModel.
 * Any exception from the query or the mapping is caught and returned as Result.failure.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.CustomerCartModel
import javax.inject.Inject
import javax.inject.Named

class GetCustomerCartDefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient
) : GetCustomerCartUseCaseContract {

    override suspend fun execute(param: GetCustomerGraphQLAPIInputParam): Result<CustomerCartModel> {
        return try {
            // A client error is returned as Result.failure and is not thrown.
            val customerCartData = graphQLClient.queryCustomerCart(param.countryCode, param.session).getOrThrow()
            // Any exception thrown by fromGraphQL is caught below, together with client failures.
            val customerCart = CustomerCartModel.fromGraphQL(customerCartData.customerCart)
            Result.success(customerCart)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
