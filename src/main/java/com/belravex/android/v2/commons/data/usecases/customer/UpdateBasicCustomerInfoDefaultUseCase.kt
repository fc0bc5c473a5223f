/*
 * Sends a customer's new first and last name through the injected GraphQL client and maps the
 * returned customer into a BasicCustomerInfoModel. A failed client result, thrown by getOrThrow,
 * comes back as a failed Result rather than propagating.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import javax.inject.Inject
import javax.inject.Named

class UpdateBasicCustomerInfoDefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient
): UpdateBasicCustomerInfoUseCaseContract {
    override suspend fun execute(param: UpdateBasicCustomerGraphQLAPIInputParam): Result<BasicCustomerInfoModel> {
        return try {
            val data = graphQLClient.updateCustomerBasicInfo(param.countryCode, param.session, param.firstName, param.lastName).getOrThrow()

            // A response with no updated customer counts as an error, even when the call itself
            // succeeded.
            if (data.updateCustomer?.customer == null) {
                throw GraphQLErrorsException(emptyList())
            }

            Result.success(BasicCustomerInfoModel.fromGraphQL(data.updateCustomer.customer))
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }
}
