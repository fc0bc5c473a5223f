/*
 * Registers a user with an SSO provider token, builds a session from the returned PHP session id,
 * and confirms that session by fetching basic customer info. If the new session id differs from
 * the caller's, it is stored through the set-session use case, and the result is an SSOSession
 * holding the returned email. Any exception along the way leads to a fallback lookup of the
 * customer with the caller's original session.
 */
package com.belravex.android.v2.commons.data.usecases.customer

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.data.usecases.session.SetSessionParam
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import com.belravex.android.v2.commons.model.SessionModel

import javax.inject.Inject
import javax.inject.Named

class RegisterUserWithSSODefaultUseCase @Inject constructor(
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient,
    @Named("SetSessionUseCase") private val setSession: SetSessionUseCaseContract
) : RegisterUserWithSSOUseCaseContract {
    override suspend fun execute(param: RegisterUserWithSSOInputParam): Result<SSOSession> {
        return try {
            val data = graphQLClient.registerUserWithSSO(
                param.countryCode,
                param.session,
                param.provider,
                param.token
            ).getOrThrow()
            // A null socialLoginCustomer falls to the run branch below, which throws so that the
            // catch block handles it.
            data.socialLoginCustomer
                ?.let {
                    // Populate the PHP session btw
                    val sessionId =
                        it.session ?: throw InvalidResponseOutput("invalid_session")
                    // A missing session id or a missing email throws InvalidResponseOutput, which
                    // is caught below and leads to the fallback lookup.
                    val email =
                        it.email ?: throw InvalidResponseOutput("email")
                    // The new session keeps the caller's URL but uses the PHP session id returned
                    // by registration.
                    val session = SessionModel.withPHPSessionID(sessionId, param.session.url)
                    // getOrNull turns a failed query into null, so a failed query and a response
                    // without a customer are handled the same way.
                    val basicCustomerInfo = graphQLClient.queryBasicCustomerInfo(param.countryCode, session).getOrNull()
                    if (basicCustomerInfo == null || basicCustomerInfo.customer == null) {
                        throw InvalidResponseOutput("invalid_customer_data")
                    } else {
                        // Storing is skipped when the returned id equals the current one, and a
                        // failed store throws through getOrThrow into the fallback.
                        if (session.sessionId != param.session.sessionId) {
                            setSession.execute(
                                SetSessionParam(
                                    param.countryCode,
                                    session
                                )
                            )
                                .getOrThrow()
                        }
                        Result.success(
                            SSOSession(
                                param.countryCode,
                                session,
                                email
                            )
                        )
                    }
                }
                ?: run {
                    throw GraphQLErrorsException(emptyList())
                }
        } catch (e: Exception) {
            // The registration may have gone through anyway; recover the customer with the original session
            val basicCustomerInfo =
                graphQLClient.queryBasicCustomerInfo(param.countryCode, param.session).getOrNull()
            if (basicCustomerInfo == null || basicCustomerInfo.customer == null) {
                // On failure the caller gets the original exception, not anything from the
                // fallback query.
                Result.failure(e)
            } else {
                // In this case the email comes from the fetched customer instead of the
                // registration response, and the session stays the caller's original one.
                val customer = BasicCustomerInfoModel.fromGraphQL(basicCustomerInfo.customer)
                Result.success(
                    SSOSession(
                        param.countryCode,
                        param.session,
                        customer.email
                    )
                )
            }
        }
    }
}
