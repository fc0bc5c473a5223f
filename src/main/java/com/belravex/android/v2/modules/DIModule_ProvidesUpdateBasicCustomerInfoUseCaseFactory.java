/*
 * Supplies UpdateBasicCustomerInfoUseCaseContract for injection. Each get() resolves a
 * GraphQLClient and passes it to DIModule.INSTANCE.providesUpdateBasicCustomerInfoUseCase.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesUpdateBasicCustomerInfoUseCaseFactory implements Factory<UpdateBasicCustomerInfoUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesUpdateBasicCustomerInfoUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public UpdateBasicCustomerInfoUseCaseContract get() {
    return providesUpdateBasicCustomerInfoUseCase(graphQLClientProvider.get());
  }

  /**
   * Wraps the constructor. Nothing is resolved until get() is called, so building the factory
   * never requests a GraphQLClient.
   */
  public static DIModule_ProvidesUpdateBasicCustomerInfoUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesUpdateBasicCustomerInfoUseCaseFactory(graphQLClientProvider);
  }

  public static UpdateBasicCustomerInfoUseCaseContract providesUpdateBasicCustomerInfoUseCase(
      GraphQLClient graphQLClient) {
    // The static path skips the provider for callers that already hold a client. A null module
    // result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesUpdateBasicCustomerInfoUseCase(graphQLClient));
  }
}
