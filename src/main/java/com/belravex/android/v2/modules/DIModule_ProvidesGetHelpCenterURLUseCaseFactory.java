/*
 * Produces a GetHelpCenterURLUseCaseContract backed by a GraphQLClient, resolving the client on
 * each get() and passing it to DIModule.INSTANCE.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetHelpCenterURLUseCaseFactory implements Factory<GetHelpCenterURLUseCaseContract> {
  /**
   * Resolved lazily in get(), so the client need not exist when this factory is created.
   */
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesGetHelpCenterURLUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetHelpCenterURLUseCaseContract get() {
    return providesGetHelpCenterURLUseCase(graphQLClientProvider.get());
  }

  public static DIModule_ProvidesGetHelpCenterURLUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesGetHelpCenterURLUseCaseFactory(graphQLClientProvider);
  }

  public static GetHelpCenterURLUseCaseContract providesGetHelpCenterURLUseCase(
      GraphQLClient graphQLClient) {
    // Rejects a null module result with a NullPointerException, so the caller receives either a
    // usable use case or an exception.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetHelpCenterURLUseCase(graphQLClient));
  }
}
