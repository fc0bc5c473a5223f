/*
 * Asks the server through the GraphQL client to switch the display currency and checks that it
 * reports the requested code. It then records the code in a WebView cookie for the country URL and
 * in local storage. It returns the code and symbol as a LocalCurrencyConfigurationModel, or any
 * exception as a failed Result.
 */
package com.belravex.android.v2.commons.data.usecases.configuration

import android.webkit.CookieManager

import com.belravex.android.v2.base.exceptions.GraphQLErrorsException
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.http.GraphQLClient
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel

import javax.inject.Inject
import javax.inject.Named

/**
 * Default selected currency SetCurrencyConfigurationUseCase implementation
 */
class SetCurrencyConfigurationDefaultUseCase @Inject constructor(@Named("GraphQLClient") private val graphQLClient: GraphQLClient,
                                                                 @Named("CurrencyLocalProvider") private val currencyLocalProvider: CurrencyLocalProviderContract) : SetCurrencyConfigurationUseCaseContract {
    /**
     * Method that executes {@param userCase} and get response from API
     *
     * @return {@class Result<class S>} for {@method onSuccess} and {@method onFailure} responses
     */
    override suspend fun execute(param: SetCurrencyConfigurationGraphQLAPIInputParam) =
            try {
                val data = graphQLClient.setDisplayCurrency(param.countryCode, param.session, param.currencyCode).getOrThrow()
                // A missing switchCurrency, code or symbol each fail the call with an empty
                // GraphQLErrorsException.
                val code = data.switchCurrency?.code ?: throw GraphQLErrorsException(emptyList())
                val symbol = data.switchCurrency?.symbol ?: throw GraphQLErrorsException(emptyList())

                // A mismatch, such as requesting EUR but receiving USD, fails before anything is
                // stored or set as a cookie.
                if (code != param.currencyCode) {
                    throw GraphQLErrorsException(emptyList())
                }

                // Cookie and local save happen only after validation, so a failed switch leaves
                // the previous cookie and stored currency untouched.
                CookieManager.getInstance()
                        .setCookie(param.countryUrl, "mage-currency-code=${code}")
                CookieManager.getInstance().flush()

                currencyLocalProvider.save(code, symbol)
                Result.success(LocalCurrencyConfigurationModel(code, symbol))
            } catch (exception: Exception) {
                // Failures from the request, validation, cookie or save all end up here.
                Result.failure(exception)
            }
}
