/*
 * Produces a GetCustomerCartUseCaseContract by resolving a GraphQLClient and passing it to
 * DIModule.INSTANCE through the static helper.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetCustomerCartUseCaseFactory implements Factory<GetCustomerCartUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesGetCustomerCartUseCaseFactory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerCartUseCaseContract get() {
    // Nothing is cached: every call fetches a client from the provider and asks the module for a
    // fresh use case.
    return providesGetCustomerCartUseCase(graphQLClientProvider.get());
  }

  public static DIModule_ProvidesGetCustomerCartUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesGetCustomerCartUseCaseFactory(graphQLClientProvider);
  }

  public static GetCustomerCartUseCaseContract providesGetCustomerCartUseCase(
      GraphQLClient graphQLClient) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetCustomerCartUseCase(graphQLClient));
  }
}
