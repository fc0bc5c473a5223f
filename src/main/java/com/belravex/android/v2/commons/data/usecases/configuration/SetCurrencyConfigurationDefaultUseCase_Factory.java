/*
 * Dagger Factory for SetCurrencyConfigurationDefaultUseCase, wired like its Get counterpart. Its
 * providers for a GraphQLClient and a CurrencyLocalProviderContract are read on each get(), and
 * both values go through newInstance into the constructor. The static create wraps the providers
 * in a factory; the static newInstance skips the providers entirely.
 */
package com.belravex.android.v2.commons.data.usecases.configuration;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCurrencyConfigurationDefaultUseCase_Factory implements Factory<SetCurrencyConfigurationDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  /**
   * Supplies the local currency store, the second constructor argument.
   */
  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public SetCurrencyConfigurationDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public SetCurrencyConfigurationDefaultUseCase get() {
    // Client first, then local provider, and every call yields a distinct use case.
    return newInstance(graphQLClientProvider.get(), currencyLocalProvider.get());
  }

  public static SetCurrencyConfigurationDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new SetCurrencyConfigurationDefaultUseCase_Factory(graphQLClientProvider, currencyLocalProvider);
  }

  public static SetCurrencyConfigurationDefaultUseCase newInstance(GraphQLClient graphQLClient,
      CurrencyLocalProviderContract currencyLocalProvider) {
    return new SetCurrencyConfigurationDefaultUseCase(graphQLClient, currencyLocalProvider);
  }
}
