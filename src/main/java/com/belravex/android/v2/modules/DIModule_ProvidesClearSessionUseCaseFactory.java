/*
 * Assembles a ClearSessionUseCaseContract from four collaborators: a security provider, a
 * notifications provider, a GraphQLClient and a local currency provider. Each is held as its own
 * Provider and resolved only when get() runs. All four are then passed in a fixed order to
 * DIModule.INSTANCE through the static helper, which rejects a null result.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesClearSessionUseCaseFactory implements Factory<ClearSessionUseCaseContract> {
  /**
   * Supplies the SecurityProviderContract, which is the first argument passed on to the module.
   */
  private final Provider<SecurityProviderContract> providerProvider;

  private final Provider<NotificationsProviderContract> notificationsProvider;

  private final Provider<GraphQLClient> graphQLClientProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public DIModule_ProvidesClearSessionUseCaseFactory(
      Provider<SecurityProviderContract> providerProvider,
      Provider<NotificationsProviderContract> notificationsProvider,
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.providerProvider = providerProvider;
    this.notificationsProvider = notificationsProvider;
    this.graphQLClientProvider = graphQLClientProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public ClearSessionUseCaseContract get() {
    // Each call resolves the four providers left to right, security first and currency last, and
    // builds a new use case from them; nothing is kept between calls.
    return providesClearSessionUseCase(providerProvider.get(), notificationsProvider.get(), graphQLClientProvider.get(), currencyLocalProvider.get());
  }

  public static DIModule_ProvidesClearSessionUseCaseFactory create(
      Provider<SecurityProviderContract> providerProvider,
      Provider<NotificationsProviderContract> notificationsProvider,
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    // Equivalent to the public constructor; the parameters must stay in the same order as the
    // fields they fill.
    return new DIModule_ProvidesClearSessionUseCaseFactory(providerProvider, notificationsProvider, graphQLClientProvider, currencyLocalProvider);
  }

  public static ClearSessionUseCaseContract providesClearSessionUseCase(
      SecurityProviderContract provider, NotificationsProviderContract notificationsProvider,
      GraphQLClient graphQLClient, CurrencyLocalProviderContract currencyLocalProvider) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesClearSessionUseCase(provider, notificationsProvider, graphQLClient, currencyLocalProvider));
  }
}
