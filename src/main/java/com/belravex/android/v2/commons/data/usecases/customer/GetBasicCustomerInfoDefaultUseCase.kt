/*
 * Fetches basic customer info over GraphQL for a country and session and maps it to a
 * BasicCustomerInfoModel. Any exception is returned as Result.failure instead of being thrown.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import javax.inject.Inject
import javax.inject.Named

class GetBasicCustomerInfoDefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient
) : GetBasicCustomerInfoUseCaseContract {

    override suspend fun execute(param: GetCustomerGraphQLAPIInputParam): Result<BasicCustomerInfoModel> {
        return try {
            val data = graphQLClient.queryBasicCustomerInfo(param.countryCode, param.session).getOrThrow()
            // A response without a customer becomes a GraphQLErrorsException with an empty error
            // list, so callers get a failure instead of null.
            val basicCustomerInfoData = data.customer ?: throw GraphQLErrorsException(emptyList())
            val basicCustomerInfo = BasicCustomerInfoModel.fromGraphQL(basicCustomerInfoData)
            Result.success(basicCustomerInfo)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
