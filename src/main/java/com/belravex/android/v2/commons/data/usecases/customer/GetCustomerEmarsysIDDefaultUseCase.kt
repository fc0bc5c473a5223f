/*
 * Queries a customer's ID string over GraphQL for a country and session and returns it. Exceptions
 * are caught and returned as Result.failure.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import javax.inject.Inject
import javax.inject.Named

class GetCustomerEmarsysIDDefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient
) : GetCustomerEmarsysIDUseCaseContract {

    override suspend fun execute(param: GetCustomerGraphQLAPIInputParam): Result<String> {
        return try {
            val data = graphQLClient.queryEmarsysId(param.countryCode, param.session).getOrThrow()
            // If the nested object or its ID is null, a GraphQLErrorsException with an empty list
            // is thrown, then caught as a failure.
            Result.success(data.emarsys?.emarsys_id ?: throw GraphQLErrorsException(emptyList()))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
