/*
 * Builds a GetBasicCustomerInfoUseCaseContract for dependency injection. get() takes a
 * GraphQLClient from the held provider and passes it to DIModule.INSTANCE, and both paths through
 * this class end in that one module call.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesBasicCustomerInfoUseCaseFactory implements Factory<GetBasicCustomerInfoUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesBasicCustomerInfoUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetBasicCustomerInfoUseCaseContract get() {
    // Nothing is cached here, so each get() asks the provider for a client and builds a fresh use
    // case through the module.
    return providesBasicCustomerInfoUseCase(graphQLClientProvider.get());
  }

  public static DIModule_ProvidesBasicCustomerInfoUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesBasicCustomerInfoUseCaseFactory(graphQLClientProvider);
  }

  public static GetBasicCustomerInfoUseCaseContract providesBasicCustomerInfoUseCase(
      GraphQLClient graphQLClient) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesBasicCustomerInfoUseCase(graphQLClient));
  }
}
