/*
 * Supplies GraphQLClient instances for injection. get() pulls a GetConfigurationUseCaseContract
 * and a CurrencyLocalProviderContract from its two providers and hands them to
 * DIModule.INSTANCE.providesGraphQLClient, rejecting a null result. The static
 * providesGraphQLClient does the same work without providers, so a caller that already holds both
 * dependencies can skip the factory.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGraphQLClientFactory implements Factory<GraphQLClient> {
  private final Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public DIModule_ProvidesGraphQLClientFactory(
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.getConfigurationUseCaseProvider = getConfigurationUseCaseProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public GraphQLClient get() {
    // Each call asks both providers again and runs the module method again. The configuration
    // provider is queried before the currency one, because Java evaluates arguments left to right.
    return providesGraphQLClient(getConfigurationUseCaseProvider.get(), currencyLocalProvider.get());
  }

  public static DIModule_ProvidesGraphQLClientFactory create(
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new DIModule_ProvidesGraphQLClientFactory(getConfigurationUseCaseProvider, currencyLocalProvider);
  }

  public static GraphQLClient providesGraphQLClient(
      GetConfigurationUseCaseContract getConfigurationUseCase,
      CurrencyLocalProviderContract currencyLocal) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGraphQLClient(getConfigurationUseCase, currencyLocal));
  }
}
