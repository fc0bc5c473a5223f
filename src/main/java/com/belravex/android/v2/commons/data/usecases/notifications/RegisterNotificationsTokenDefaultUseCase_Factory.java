/*
 * Builds RegisterNotificationsTokenDefaultUseCase objects for Dagger around a GraphQLClient,
 * unlike the neighbouring notification use cases, which take a NotificationsProviderContract.
 */
package com.belravex.android.v2.commons.data.usecases.notifications;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterNotificationsTokenDefaultUseCase_Factory implements Factory<RegisterNotificationsTokenDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public RegisterNotificationsTokenDefaultUseCase_Factory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public RegisterNotificationsTokenDefaultUseCase get() {
    // Resolves the client at call time rather than when the factory is created, so each get()
    // returns a new use case wrapping whatever client the provider yields.
    return newInstance(graphQLClientProvider.get());
  }

  public static RegisterNotificationsTokenDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new RegisterNotificationsTokenDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static RegisterNotificationsTokenDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new RegisterNotificationsTokenDefaultUseCase(graphQLClient);
  }
}
