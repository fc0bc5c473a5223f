/*
 * Fetches the currency configuration for a country through the GraphQL client, overlays any
 * currency stored locally, mirrors that stored code into a WebView cookie for the country URL, and
 * persists the resulting default display currency. Failures from the request, a missing currency
 * payload or any later step are returned as a failed Result rather than thrown.
 */
package com.belravex.android.v2.commons.data.usecases.configuration

import android.webkit.CookieManager

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel

import javax.inject.Inject
import javax.inject.Named

/**
 * Default currency CurrencyConfigurationUseCase implementation
 */
class GetCurrencyConfigurationDefaultUseCase @Inject constructor(@Named("GraphQLClient") private val graphQLClient: GraphQLClient,
                                                                 @Named("CurrencyLocalProvider") private val currencyLocalProvider: CurrencyLocalProviderContract) : GetCurrencyConfigurationUseCaseContract {
    /**
     * Method that executes {@param userCase} and get response from API
     *
     * @return {@class Result<class S>} for {@method onSuccess} and {@method onFailure} responses
     */
    override suspend fun execute(param: CurrencyConfigurationGraphQLAPIInputParam) =
            try {
                val data = graphQLClient.getCurrencyConfiguration(param.countryCode, param.session).getOrThrow()
                // A response without a currency block is treated as an error, raised with an empty
                // error list.
                val currency = data.currency ?: throw GraphQLErrorsException(emptyList())

                var currencyConfiguration = CurrencyConfigurationModel.fromGraphQL(currency)
                val model = currencyLocalProvider.fetch()

                if (model != null) {
                    // A stored local selection is applied on top of the server configuration
                    // through with().
                    currencyConfiguration = currencyConfiguration.with(model.code, model.symbol)

                    CookieManager.getInstance()
                            .setCookie(param.countryUrl, "mage-currency-code=${model.code}")
                    // Flushing persists the cookie so web pages loaded later send the selected
                    // currency.
                    CookieManager.getInstance().flush()
                }

                // This runs after the optional overlay, so the local store receives the display
                // code and symbol of the returned model.
                currencyLocalProvider.save(currencyConfiguration.defaultDisplayCurrencyCode, currencyConfiguration.defaultDisplayCurrencySymbol)

                Result.success(currencyConfiguration)
            } catch (exception: Exception) {
                Result.failure(exception)
            }
}
