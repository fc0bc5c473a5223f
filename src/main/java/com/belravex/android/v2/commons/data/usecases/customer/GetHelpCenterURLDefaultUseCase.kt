package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.commons.http.GraphQLClient
import javax.inject.Inject
import javax.inject.Named
import kotlin.Result

/**
 * Class which implements the use case [GetHelpCenterURLUseCaseContract]
 * @param graphQLClient The GraphQL client to execute the request
 */
class GetHelpCenterURLDefaultUseCase @Inject constructor(
    @Named("GraphQLClient")
    private val graphQLClient: GraphQLClient,
) : GetHelpCenterURLUseCaseContract {

    /**
     * Function which executes the use case to retrieve the help center URL
     * @param param Input parameter to retrieve the help center URL
     * @return The help center URL
     */
    override suspend fun execute(param: GetHelpCenterURLUseCaseInputParam): Result<HelpCenterURL?> {
       return try {
            // getOrNull drops the client's exception, so its cause never reaches the caller; only
            // the message below does.
            val queryResult = graphQLClient.getDynamicHelpCenterURL(param.countryCode, param.session).getOrNull()
            // A failed query or a missing URL both end as "invalid_url"
            val url = queryResult?.dynamicHelpCenter?.url ?: throw Exception("invalid_url")

            // Although the contract allows a null result, success here always carries a non-null
            // URL.
            Result.success(HelpCenterURL(url = url))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
