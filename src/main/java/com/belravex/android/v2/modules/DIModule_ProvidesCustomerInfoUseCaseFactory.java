/*
 * Produces a GetCustomerInfoUseCaseContract by taking a GraphQLClient from the injected provider
 * and passing it to DIModule.INSTANCE, with the static helper doing the module call and the null
 * check.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesCustomerInfoUseCaseFactory implements Factory<GetCustomerInfoUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesCustomerInfoUseCaseFactory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerInfoUseCaseContract get() {
    return providesCustomerInfoUseCase(graphQLClientProvider.get());
  }

  public static DIModule_ProvidesCustomerInfoUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesCustomerInfoUseCaseFactory(graphQLClientProvider);
  }

  /**
   * Static, so code that already holds a GraphQLClient can build the use case without constructing
   * this factory; it still applies the non-null check.
   */
  public static GetCustomerInfoUseCaseContract providesCustomerInfoUseCase(
      GraphQLClient graphQLClient) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesCustomerInfoUseCase(graphQLClient));
  }
}
