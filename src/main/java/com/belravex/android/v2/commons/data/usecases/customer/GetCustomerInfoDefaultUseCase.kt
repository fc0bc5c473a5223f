package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.CustomerInfoModel
import javax.inject.Inject
import javax.inject.Named
import kotlin.Result

/**
 * Class that implements the use case to get the customer info
 */
class GetCustomerInfoDefaultUseCase @Inject constructor(
    @Named("GraphQLClient")
    private val graphQLClient: GraphQLClient
) : GetCustomerInfoUseCaseContract {

    /**
     * Method that executes the use case
     * @param param The input parameter class containing the required parameters to execute the use case
     * @return The result containing the customer info
     */
    override suspend fun execute(param: GetCustomerGraphQLAPIInputParam): Result<CustomerInfoModel> {
        return try {
            // getOrThrow rethrows the client's failure, so the catch returns that same exception
            // as Result.failure.
            val queryResult = graphQLClient.queryCustomerInfo(param.countryCode, param.session).getOrThrow()
            // A successful response with no customer becomes a GraphQLErrorsException with an
            // empty error list, indistinguishable by type from a server error.
            val customer = queryResult.customer ?: throw GraphQLErrorsException(emptyList())
            Result.success(CustomerInfoModel.fromGraphQL(customer))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
