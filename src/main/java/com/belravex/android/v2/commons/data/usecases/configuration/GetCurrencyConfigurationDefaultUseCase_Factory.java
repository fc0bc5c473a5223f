/*
 * Dagger Factory for GetCurrencyConfigurationDefaultUseCase. It holds providers for a
 * GraphQLClient and a CurrencyLocalProviderContract. On each get(), it pulls one of each and hands
 * them to the use case constructor through newInstance. The static create builds the factory from
 * the providers, and the static newInstance builds the use case from dependencies the caller
 * already holds.
 */
package com.belravex.android.v2.commons.data.usecases.configuration;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrencyConfigurationDefaultUseCase_Factory implements Factory<GetCurrencyConfigurationDefaultUseCase> {
  /**
   * Providers are only queried when get() runs, not when the factory is built.
   */
  private final Provider<GraphQLClient> graphQLClientProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public GetCurrencyConfigurationDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public GetCurrencyConfigurationDefaultUseCase get() {
    // The GraphQL client is fetched before the local provider, and every call constructs a new use
    // case.
    return newInstance(graphQLClientProvider.get(), currencyLocalProvider.get());
  }

  public static GetCurrencyConfigurationDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new GetCurrencyConfigurationDefaultUseCase_Factory(graphQLClientProvider, currencyLocalProvider);
  }

  public static GetCurrencyConfigurationDefaultUseCase newInstance(GraphQLClient graphQLClient,
      CurrencyLocalProviderContract currencyLocalProvider) {
    return new GetCurrencyConfigurationDefaultUseCase(graphQLClient, currencyLocalProvider);
  }
}
