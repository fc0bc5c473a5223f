/*
 * Supplies SetCurrencyConfigurationUseCaseContract for injection from a GraphQLClient and a
 * CurrencyLocalProviderContract; the GraphQLClient factory takes the same currency dependency
 * type. get() resolves both from their providers and passes them to
 * DIModule.INSTANCE.providesSetCurrencyConfigurationUseCase. The static
 * providesSetCurrencyConfigurationUseCase does only that last step, for callers that already hold
 * both objects.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesSetCurrencyConfigurationUseCaseFactory implements Factory<SetCurrencyConfigurationUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public DIModule_ProvidesSetCurrencyConfigurationUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public SetCurrencyConfigurationUseCaseContract get() {
    // Argument order is fixed: the GraphQLClient provider is queried first, then the currency
    // provider. Both are queried again on each call.
    return providesSetCurrencyConfigurationUseCase(graphQLClientProvider.get(), currencyLocalProvider.get());
  }

  public static DIModule_ProvidesSetCurrencyConfigurationUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new DIModule_ProvidesSetCurrencyConfigurationUseCaseFactory(graphQLClientProvider, currencyLocalProvider);
  }

  public static SetCurrencyConfigurationUseCaseContract providesSetCurrencyConfigurationUseCase(
      GraphQLClient graphQLClient, CurrencyLocalProviderContract currencyLocal) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesSetCurrencyConfigurationUseCase(graphQLClient, currencyLocal));
  }
}
