/*
 * Supplies RegisterNotificationsTokenUseCaseContract for injection. get() resolves a GraphQLClient
 * and hands it to DIModule.INSTANCE.providesRegisterNotificationsTokenUseCase, whose result must
 * be non-null.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesRegisterNotificationsTokenUseCaseFactory implements Factory<RegisterNotificationsTokenUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesRegisterNotificationsTokenUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public RegisterNotificationsTokenUseCaseContract get() {
    return providesRegisterNotificationsTokenUseCase(graphQLClientProvider.get());
  }

  /**
   * Static helper equal to calling the constructor. It stores the provider without resolving it,
   * so no GraphQLClient is requested until get() runs.
   */
  public static DIModule_ProvidesRegisterNotificationsTokenUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesRegisterNotificationsTokenUseCaseFactory(graphQLClientProvider);
  }

  public static RegisterNotificationsTokenUseCaseContract providesRegisterNotificationsTokenUseCase(
      GraphQLClient graphQLClient) {
    // A null return from the module method raises a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesRegisterNotificationsTokenUseCase(graphQLClient));
  }
}
