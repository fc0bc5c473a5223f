/*
 * Sends customer, wishlist, currency, login and logout GraphQL operations through one shared
 * ApolloClient and turns each response into a Kotlin Result. Each public method runs on the IO
 * dispatcher and follows one path: load the landing configuration, pick the country whose code
 * matches exactly, optionally swap in debug versions, call initClient, add the session,
 * X-Country-Code and Store headers (plus Content-Currency from registerUserWithSSO onward),
 * execute, then map errors and data. The client is built only on the first initClient call, so
 * that call's country fixes the server URL for every later call. Caught exceptions come back as
 * Result.failure.
 */
package com.belravex.android.v2.commons.http

import android.net.Uri
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.network.okHttpClient
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.base.exceptions.NoCountrySelectedException
import com.belravex.android.v2.base.exceptions.UserNotAuthorizedException
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.LandingConfigurationRequest
import com.belravex.android.v2.commons.graphql.CurrencyConfigurationQuery
import com.belravex.android.v2.commons.graphql.GetCustomerBasicInfoQuery
import com.belravex.android.v2.commons.graphql.GetCustomerCartItemsNumberQuery
import com.belravex.android.v2.commons.graphql.GetCustomerEmarsysIdQuery
import com.belravex.android.v2.commons.graphql.GetCustomerInfoQuery
import com.belravex.android.v2.commons.graphql.GetCustomerWishlistQuery
import com.belravex.android.v2.commons.graphql.GetDynamicHelpCenterConfigurationQuery
import com.belravex.android.v2.commons.graphql.MoveProductsFromWishlistToCartMutation
import com.belravex.android.v2.commons.graphql.NotifyLogoutCustomerMutation
import com.belravex.android.v2.commons.graphql.RemoveProductsFromWishlistMutation
import com.belravex.android.v2.commons.graphql.SetFirebaseTokenForCustomerMutation
import com.belravex.android.v2.commons.graphql.SocialLoginCustomerMutation
import com.belravex.android.v2.commons.graphql.SwitchCurrencyMutation
import com.belravex.android.v2.commons.graphql.UpdateCustomerBasicInfoMutation
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.SSOProvider
import com.belravex.android.v2.commons.model.SessionModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both dependencies are injected by name. getConfigurationUseCase supplies the landing
 * configuration that each method searches for the requested country. currencyLocalProvider is read
 * afresh on each request that adds a Content-Currency header, so a newly stored currency is sent
 * on the next such call without rebuilding the client.
 */
class GraphQLClient @Inject constructor(
    @Named("GetConfigurationUseCase")
    private val getConfigurationUseCase: GetConfigurationUseCaseContract,
    @Named("CurrencyLocalProvider")
    private val currencyLocalProvider: CurrencyLocalProviderContract
) {

    /**
     * Assigned once by initClient and never replaced here, so it keeps the URL of the first
     * country it was built for. Each method calls initClient right before reading it, because
     * reading an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var client: ApolloClient

    /**
     * Fetches GetCustomerEmarsysIdQuery data for the session. GraphQL errors are turned into a
     * plain Exception before processResponse runs, so here processResponse only sees responses
     * without errors, and an authorization error never becomes UserNotAuthorizedException. The
     * same holds for the next four methods.
     */
    suspend fun queryEmarsysId(
        countryCode: String,
        session: SessionModel
    ): Result<GetCustomerEmarsysIdQuery.Data> = withContext(Dispatchers.IO) {
        try {
            // Every method builds the same LandingConfigurationRequest(false), and getOrNull turns
            // a failed configuration result into null instead of throwing.
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            // NoCountrySelectedException is returned when the lookup failed or no country has
            // exactly this code.
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            // When SessionStore's debug flag is set, the country's versions are rebuilt from the
            // stored base URL, and copy keeps every other field. This affects the server URL only
            // if this call is the one that first builds the client.
            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            // Builds the client on the first call only. A later call for a different country still
            // goes to the server chosen by the first call, while the headers below follow
            // countryCode.
            initClient(countryConfig)
            // Passes the session id and the upper-cased country code as query variables.
            val query = GetCustomerEmarsysIdQuery(
                session.sessionId,
                countryCode.uppercase()
            )
            // The session's own header name and value go first. X-Country-Code then carries
            // countryCode exactly as given, while Store carries it upper-cased, so a caller
            // passing "mx" sends "mx" and "MX".
            val response = client.query(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .execute()
            val gqlErrors = response.errors
            // Only the first error's message is kept, falling back to "generic_error" when it is
            // null. The remaining errors and any partial data are dropped.
            if (!gqlErrors.isNullOrEmpty()) {
                val errorMsg = gqlErrors.first().message
                return@withContext Result.failure(Exception(errorMsg ?: "generic_error"))
            }

            // Reached only with an empty error list, so this returns the data, or a
            // GraphQLErrorsException with an empty list when data is null.
            processResponse(
                response, session, countryConfig
            )
        } catch (e: Exception) {
            // Every exception is returned as a failure rather than thrown.
            Result.failure(e)
        }
    }

    /**
     * Fetches GetCustomerCartItemsNumberQuery data. The query takes no variables, so the request
     * differs only by its headers, and errors follow the same early-return path as queryEmarsysId.
     */
    suspend fun queryCustomerCart(
        countryCode: String,
        session: SessionModel
    ): Result<GetCustomerCartItemsNumberQuery.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = GetCustomerCartItemsNumberQuery()
            val response = client.query(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .execute()
            val gqlErrors = response.errors
            if (!gqlErrors.isNullOrEmpty()) {
                val errorMsg = gqlErrors.first().message
                return@withContext Result.failure(Exception(errorMsg ?: "generic_error"))
            }

            processResponse(
                response,
                session,
                countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends SwitchCurrencyMutation and returns its data. Unlike the later mutations it adds no
     * Content-Currency header, and errors take the early-return path as in queryEmarsysId.
     */
    suspend fun setDisplayCurrency(
        countryCode: String,
        session: SessionModel,
        currencyCode: String
    ): Result<SwitchCurrencyMutation.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()

            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            // currencyCode is sent as the mutation's countryCode; the country headers still come
            // from countryCode.
            val query = SwitchCurrencyMutation(
                countryCode = currencyCode
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .execute()

            val gqlErrors = response.errors
            // As in queryEmarsysId, any entry in the error list ends the call here, before the
            // data is looked at.
            if (!gqlErrors.isNullOrEmpty()) {
                val errorMsg = gqlErrors.first().message
                return@withContext Result.failure(Exception(errorMsg ?: "generic_error"))
            }

            processResponse(
                response,
                session,
                countryConfig
            )

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches CurrencyConfigurationQuery data, which takes no variables, along the same
     * configuration, header and early-error path as queryEmarsysId.
     */
    suspend fun getCurrencyConfiguration(
        countryCode: String,
        session: SessionModel
    ): Result<CurrencyConfigurationQuery.Data> =
        withContext(Dispatchers.IO) {
            try {
                // Obtener configuración del país
                val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                    .getOrNull()

                var countryConfig = landingConf?.countries?.firstOrNull { it.countryCode == countryCode }
                    ?: return@withContext Result.failure(NoCountrySelectedException())

                // En modo debug, ajustar la URL del país
                if (SessionStore.isDebugEnabled()) {
                    val baseUrl = SessionStore.getCountryBaseUrl()
                    val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                    countryConfig = countryConfig.copy(versions = newVersions)
                }

                // Inicializar cliente Apollo con config del país
                initClient(countryConfig)

                // Ejecutar query de currencies
                val query = CurrencyConfigurationQuery()
                val response = client.query(query)
                    .addHttpHeader(
                        session.headerName,
                        session.headerValue
                    )
                    .addHttpHeader(
                        "X-Country-Code",
                        countryCode
                    )
                    .addHttpHeader(
                        "Store",
                        countryCode.uppercase()
                    )
                    .execute()

                val gqlErrors = response.errors
                if (!gqlErrors.isNullOrEmpty()) {
                    val errorMsg = gqlErrors.first().message
                    return@withContext Result.failure(Exception(errorMsg ?: "generic_error"))
                }

                // Procesar respuesta
                processResponse(
                    response,
                    session,
                    countryConfig
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * Returns the whole GetDynamicHelpCenterConfigurationQuery data rather than a URL string. The
     * query takes no variables, and errors take the early-return path.
     */
    suspend fun getDynamicHelpCenterURL(
        countryCode: String,
        session: SessionModel
    ): Result<GetDynamicHelpCenterConfigurationQuery.Data> =
        withContext(Dispatchers.IO) {
            try {
                val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                    .getOrNull()
                var countryConfig = landingConf?.countries?.firstOrNull {
                    it.countryCode == countryCode
                } ?: return@withContext Result.failure(NoCountrySelectedException())

                if (SessionStore.isDebugEnabled()) {
                    val baseUrl = SessionStore.getCountryBaseUrl()
                    val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                    countryConfig = countryConfig.copy(versions = newVersions)
                }

                initClient(countryConfig)
                val query = GetDynamicHelpCenterConfigurationQuery()
                val response = client.query(query)
                    .addHttpHeader(
                        session.headerName,
                        session.headerValue
                    )
                    .addHttpHeader(
                        "X-Country-Code",
                        countryCode
                    )
                    .addHttpHeader(
                        "Store",
                        countryCode.uppercase()
                    )
                    .execute()
                val gqlErrors = response.errors
                if (!gqlErrors.isNullOrEmpty()) {
                    val errorMsg = gqlErrors.first().message
                    return@withContext Result.failure(Exception(errorMsg ?: "generic_error"))
                }

                processResponse(
                    response, session, countryConfig
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * Sends SocialLoginCustomerMutation built from the provider's key and the given token, then
     * returns its data. This is the first method in this class to add the Content-Currency header.
     */
    suspend fun registerUserWithSSO(
        countryCode: String,
        session: SessionModel,
        provider: SSOProvider,
        token: String
    ): Result<SocialLoginCustomerMutation.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            // environment is fixed to "production" and country is wrapped in Optional.present, so
            // both are always sent as variables, whatever the debug flag says.
            val query = SocialLoginCustomerMutation(
                type = provider.key(),
                code = token,
                country = Optional.present(countryCode.uppercase()),
                environment = "production",
                session = session.sessionId
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    // The local currency is fetched for each request, and apply hands back the
                    // same call. The header is added only when both the currency and its code are
                    // non-null; otherwise the request goes out without it.
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()
            val gqlErrors = response.errors
            // The failure message comes from the mutation's own message field in data, not from
            // the errors list. When data, the field or the message is null it falls back to
            // "generic_error", and the errors themselves are discarded.
            if (!gqlErrors.isNullOrEmpty()) {
                val errors = response.data?.socialLoginCustomer?.message
                return@withContext Result.failure(Exception(errors ?: "generic_error"))
            }

            // Reached only without errors, so an authorization error in this method also arrives
            // as a plain Exception rather than UserNotAuthorizedException.
            processResponse(
                response, session, countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends SetFirebaseTokenForCustomerMutation and reports whether the server answered without
     * GraphQL errors. The response data is never read.
     */
    suspend fun registerFirebaseToken(
        countryCode: String,
        session: SessionModel,
        firebaseToken: String
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            // provider is fixed to "android" and country is upper-cased, while the X-Country-Code
            // header below still sends countryCode as given.
            val query = SetFirebaseTokenForCustomerMutation(
                session = session.sessionId,
                firebase = firebaseToken,
                provider = "android",
                country = countryCode.uppercase()
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            // A null or empty error list gives success(true) and any error gives success(false),
            // so only a missing country or a caught exception produces a failure. A response with
            // neither data nor errors also counts as true.
            return@withContext Result.success(response.errors.isNullOrEmpty())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends NotifyLogoutCustomerMutation with the session id, the upper-cased country and a fixed
     * "production" environment. Like registerFirebaseToken, it returns only whether the response
     * had no errors.
     */
    suspend fun logoutCustomer(
        countryCode: String,
        session: SessionModel
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = NotifyLogoutCustomerMutation(
                session = session.sessionId,
                country = countryCode.uppercase(),
                environment = "production"
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            // Errors become success(false) rather than a failure, so callers must check the
            // Boolean as well as the Result.
            return@withContext Result.success(response.errors.isNullOrEmpty())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends UpdateCustomerBasicInfoMutation. From this method on, errors are not checked early but
     * go straight to processResponse. An authorization error therefore becomes
     * UserNotAuthorizedException, and other errors a GraphQLErrorsException carrying the full
     * list.
     */
    suspend fun updateCustomerBasicInfo(
        countryCode: String,
        session: SessionModel,
        firstName: String,
        lastName: String
    ): Result<UpdateCustomerBasicInfoMutation.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = UpdateCustomerBasicInfoMutation(
                firstName,
                lastName
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            // return@withContext only makes the lambda's result explicit; the value is the same as
            // the plain expression form used by the other methods.
            return@withContext processResponse(
                response,
                session,
                countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches one page of GetCustomerWishlistQuery data. currentPage defaults to 1 and pageSize to
     * 256; both are passed through unchanged, with no check here for zero or negative values.
     */
    suspend fun queryCustomerWishlist(
        countryCode: String,
        session: SessionModel,
        currentPage: Int = 1,
        pageSize: Int = 256
    ): Result<GetCustomerWishlistQuery.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode

            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = GetCustomerWishlistQuery(
                currentPage = currentPage,
                pageSize = pageSize
            )
            val response = client.query(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            // Errors reach processResponse directly, so partial data that arrives alongside any
            // error is returned as a failure.
            processResponse(
                response = response,
                session = session,
                country = countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches GetCustomerBasicInfoQuery data, which takes no variables. The headers include
     * Content-Currency when a local currency code exists, and the result goes through
     * processResponse.
     */
    suspend fun queryBasicCustomerInfo(
        countryCode: String,
        session: SessionModel
    ): Result<GetCustomerBasicInfoQuery.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = GetCustomerBasicInfoQuery()
            val response = client.query(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            processResponse(
                response = response,
                session = session,
                country = countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches GetCustomerInfoQuery data along the same path as queryBasicCustomerInfo, so an
     * authorization error comes back as UserNotAuthorizedException carrying the session and
     * country code.
     */
    suspend fun queryCustomerInfo(
        countryCode: String,
        session: SessionModel
    ): Result<GetCustomerInfoQuery.Data> =
        withContext(Dispatchers.IO) {
            try {
                val landingConf = getConfigurationUseCase
                    .execute(LandingConfigurationRequest(false))
                    .getOrNull()

                var countryConfig = landingConf?.countries
                    ?.firstOrNull { it.countryCode == countryCode }
                    ?: return@withContext Result.failure(NoCountrySelectedException())

                if (SessionStore.isDebugEnabled()) {
                    val baseUrl = SessionStore.getCountryBaseUrl()
                    val newVersions =
                        countryConfig.withUpdatedVersions(baseUrl).versions
                    countryConfig = countryConfig.copy(versions = newVersions)
                }

                initClient(countryConfig)
                val query = GetCustomerInfoQuery()

                val response = client.query(query)
                    .addHttpHeader(
                        session.headerName,
                        session.headerValue
                    )
                    .addHttpHeader(
                        "X-Country-Code",
                        countryCode
                    )
                    .addHttpHeader(
                        "Store",
                        countryCode.uppercase()
                    )
                    .apply {
                        val localCurrency = currencyLocalProvider.fetch()
                        localCurrency?.code?.let {
                            addHttpHeader(
                                "Content-Currency",
                                it
                            )
                        }
                    }
                    .execute()

                processResponse(
                    response = response,
                    session = session,
                    country = countryConfig
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * Sends MoveProductsFromWishlistToCartMutation with the wishlist id, the product ids and
     * paging values. currentPage defaults to 1 and pageSize to 100, unlike the 256 default of
     * queryCustomerWishlist. The product id list, even an empty one, is passed through as is.
     */
    suspend fun moveProductsFromWishlistToCart(
        countryCode: String,
        session: SessionModel,
        wishlistId: String,
        productsId: List<String>,
        currentPage: Int = 1,
        pageSize: Int = 100
    ): Result<MoveProductsFromWishlistToCartMutation.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = MoveProductsFromWishlistToCartMutation(
                wishlistId = wishlistId,
                productIds = productsId,
                currentPage = currentPage,
                pageSize = pageSize
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            processResponse(
                response = response,
                session = session,
                country = countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends RemoveProductsFromWishlistMutation with the same arguments, defaults, headers and
     * error path as moveProductsFromWishlistToCart.
     */
    suspend fun removeProductsFromWishlist(
        countryCode: String,
        session: SessionModel,
        wishlistId: String,
        productsId: List<String>,
        currentPage: Int = 1,
        pageSize: Int = 100
    ): Result<RemoveProductsFromWishlistMutation.Data> = withContext(Dispatchers.IO) {
        try {
            val landingConf = getConfigurationUseCase.execute(LandingConfigurationRequest(false))
                .getOrNull()
            var countryConfig = landingConf?.countries?.firstOrNull {
                it.countryCode == countryCode
            } ?: return@withContext Result.failure(NoCountrySelectedException())

            if (SessionStore.isDebugEnabled()) {
                val baseUrl = SessionStore.getCountryBaseUrl()
                val newVersions = countryConfig.withUpdatedVersions(baseUrl).versions
                countryConfig = countryConfig.copy(versions = newVersions)
            }

            initClient(countryConfig)
            val query = RemoveProductsFromWishlistMutation(
                wishlistId = wishlistId,
                productIds = productsId,
                currentPage = currentPage,
                pageSize = pageSize
            )
            val response = client.mutation(query)
                .addHttpHeader(
                    session.headerName,
                    session.headerValue
                )
                .addHttpHeader(
                    "X-Country-Code",
                    countryCode
                )
                .addHttpHeader(
                    "Store",
                    countryCode.uppercase()
                )
                .apply {
                    val localCurrency = currencyLocalProvider.fetch()
                    localCurrency?.code?.let {
                        addHttpHeader(
                            "Content-Currency",
                            it
                        )
                    }
                }
                .execute()

            processResponse(
                response = response,
                session = session,
                country = countryConfig
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Synchronized
    private fun initClient(country: CountryConfigurationModel) {
        if (!this::client.isInitialized) {
            // The URL is the one from country.getVersion() with a graphql path segment appended
            // through Uri.Builder, so a version URL ending in /v2 becomes one ending in
            // /v2/graphql. appendPath encodes the segment and adds the separating slash.
            val url = Uri.parse(
                country.getVersion().url
            ).buildUpon()
                .appendPath("graphql")
                .toString()
            client = createClient(url)
        }
    }

    /**
     * Reuses the shared globalOKHttpClient for transport. FetchPolicy.NetworkOnly makes each
     * operation go to the server rather than being answered from a normalized cache.
     */
    private fun createClient(graphQLUrl: String): ApolloClient {
        return ApolloClient.Builder()
            .okHttpClient(globalOKHttpClient)
            .serverUrl(graphQLUrl)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .build()
    }

    /**
     * Maps an ApolloResponse to a Result by checking three cases in order. The country is used
     * only for its code, in the authorization failure.
     */
    private fun <D : Operation.Data> processResponse(
        response: ApolloResponse<D>,
        session: SessionModel,
        country: CountryConfigurationModel
    ): Result<D> {
        val data: D? = response.data
        val errors: List<Error>? = response.errors
        return when {
            // Success needs both data and a null or empty error list, so partial data that arrives
            // with errors still ends as a failure.
            data != null && errors.isNullOrEmpty() -> {
                Result.success(data)
            }

            !errors.isNullOrEmpty() -> {
                // A single error whose extensions map has category "graphql-authorization" marks
                // the whole response. For example, one such error among three yields
                // UserNotAuthorizedException carrying all three. Null extensions count as no
                // match.
                val authError = errors.any { err ->
                    err.extensions?.get("category") == "graphql-authorization"
                }
                if (authError) {
                    // The session goes in through toString(), so the exception holds whatever
                    // SessionModel renders there, next to the country code and the error list.
                    Result.failure(
                        UserNotAuthorizedException(
                            session.toString(),
                            country.countryCode,
                            errors
                        )
                    )
                } else {
                    // Any other error list is wrapped whole, not cut down to its first message as
                    // the early-return methods do.
                    Result.failure(GraphQLErrorsException(errors))
                }
            }

            else -> {
                // Neither data nor errors is present, yet the result is still reported as a
                // failure, with an empty error list.
                Result.failure(GraphQLErrorsException(emptyList()))
            }
        }
    }

}

/**
 * Header name for the country code exactly as the caller passes it, the same string each request
 * adds as a literal.
 */
private const val HeaderCountryCode = "X-Country-Code"

/**
 * Header name under which requests send the local currency code, added only when one is stored.
 */
private const val HeaderCurrencyCode = "Content-Currency"

/**
 * Header name under which requests send the upper-cased country code.
 */
private const val HeaderStoreCode = "Store"
