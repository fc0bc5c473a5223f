/*
 * Supplies ClearSessionDefaultUseCase instances to Dagger from four dependencies: session security
 * storage, notifications storage, the GraphQLClient and the local currency source. The factory
 * holds only Provider references, which get() resolves into concrete objects and hands to the
 * static newInstance. create() is the static entry point that wraps the same four providers
 * without resolving them.
 */
package com.belravex.android.v2.commons.data.usecases.session;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearSessionDefaultUseCase_Factory implements Factory<ClearSessionDefaultUseCase> {
  /**
   * Supplies the SecurityProviderContract, which newInstance receives as its first argument, named
   * provider.
   */
  private final Provider<SecurityProviderContract> providerProvider;

  private final Provider<NotificationsProviderContract> notificationsProvider;

  private final Provider<GraphQLClient> graphQLClientProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  public ClearSessionDefaultUseCase_Factory(Provider<SecurityProviderContract> providerProvider,
      Provider<NotificationsProviderContract> notificationsProvider,
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    this.providerProvider = providerProvider;
    this.notificationsProvider = notificationsProvider;
    this.graphQLClientProvider = graphQLClientProvider;
    this.currencyLocalProvider = currencyLocalProvider;
  }

  @Override
  public ClearSessionDefaultUseCase get() {
    // Resolves the four providers left to right in constructor order on every call, so each get()
    // returns a new use case; an exception from any provider's get() propagates before the use
    // case is constructed.
    return newInstance(providerProvider.get(), notificationsProvider.get(), graphQLClientProvider.get(), currencyLocalProvider.get());
  }

  public static ClearSessionDefaultUseCase_Factory create(
      Provider<SecurityProviderContract> providerProvider,
      Provider<NotificationsProviderContract> notificationsProvider,
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider) {
    return new ClearSessionDefaultUseCase_Factory(providerProvider, notificationsProvider, graphQLClientProvider, currencyLocalProvider);
  }

  /**
   * Argument order matters: the constructor takes security, notifications, client, then currency,
   * matching the order used in get().
   */
  public static ClearSessionDefaultUseCase newInstance(SecurityProviderContract provider,
      NotificationsProviderContract notificationsProvider, GraphQLClient graphQLClient,
      CurrencyLocalProviderContract currencyLocalProvider) {
    return new ClearSessionDefaultUseCase(provider, notificationsProvider, graphQLClient, currencyLocalProvider);
  }
}
