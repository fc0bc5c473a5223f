/*
 * Creates GraphQLClient instances for Dagger from a configuration use case and a local currency
 * source, both held as Provider references until get() runs.
 */
package com.belravex.android.v2.commons.http;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphQLClient_Factory implements Factory<GraphQLClient> {
  private final Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public GraphQLClient_Factory(
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.getConfigurationUseCaseProvider = getConfigurationUseCaseProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public GraphQLClient get() {
    // Each call resolves the configuration use case first and the currency source second, then
    // constructs a new GraphQLClient, so whether callers share one client depends on the binding's
    // scope rather than on this factory.
    return newInstance(getConfigurationUseCaseProvider.get(), currencyLocalProvider.get());
  }

  public static GraphQLClient_Factory create(
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new GraphQLClient_Factory(getConfigurationUseCaseProvider, currencyLocalProvider);
  }

  /**
   * Builds a client directly from already resolved dependencies, without going through providers.
   */
  public static GraphQLClient newInstance(
      GetConfigurationUseCaseContract getConfigurationUseCase,
      CurrencyLocalProviderContract currencyLocalProvider) {
    return new GraphQLClient(getConfigurationUseCase, currencyLocalProvider);
  }
}
