/*
 * Produces a GetCustomerEmarsysIDUseCaseContract from a GraphQLClient: get() resolves the client
 * provider and hands construction to DIModule.INSTANCE.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetCustomerEmarsysIDUseCaseFactory implements Factory<GetCustomerEmarsysIDUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesGetCustomerEmarsysIDUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerEmarsysIDUseCaseContract get() {
    return providesGetCustomerEmarsysIDUseCase(graphQLClientProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same single client provider.
   */
  public static DIModule_ProvidesGetCustomerEmarsysIDUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesGetCustomerEmarsysIDUseCaseFactory(graphQLClientProvider);
  }

  public static GetCustomerEmarsysIDUseCaseContract providesGetCustomerEmarsysIDUseCase(
      GraphQLClient graphQLClient) {
    // Can be called directly with a ready client. The module result is checked for null, and a
    // NullPointerException is thrown if it is missing.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetCustomerEmarsysIDUseCase(graphQLClient));
  }
}
