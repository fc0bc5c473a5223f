/*
 * Builds a GetCurrencyConfigurationUseCaseContract from two collaborators, a GraphQLClient and a
 * CurrencyLocalProviderContract. Both are held as Providers and resolved only inside get(), client
 * first. They are then handed to DIModule.INSTANCE through the static helper, which rejects a null
 * result.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetCurrencyConfigurationUseCaseFactory implements Factory<GetCurrencyConfigurationUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  /**
   * Supplies the local currency store. The CurrencyLocalProvider factory produces this same
   * contract type, and the session-clearing factory also consumes it.
   */
  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public DIModule_ProvidesGetCurrencyConfigurationUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public GetCurrencyConfigurationUseCaseContract get() {
    // Resolves the client before the currency provider and builds a new use case on every call.
    return providesGetCurrencyConfigurationUseCase(graphQLClientProvider.get(), currencyLocalProvider.get());
  }

  public static DIModule_ProvidesGetCurrencyConfigurationUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new DIModule_ProvidesGetCurrencyConfigurationUseCaseFactory(graphQLClientProvider, currencyLocalProvider);
  }

  public static GetCurrencyConfigurationUseCaseContract providesGetCurrencyConfigurationUseCase(
      GraphQLClient graphQLClient, CurrencyLocalProviderContract currencyLocalProvider) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetCurrencyConfigurationUseCase(graphQLClient, currencyLocalProvider));
  }
}
