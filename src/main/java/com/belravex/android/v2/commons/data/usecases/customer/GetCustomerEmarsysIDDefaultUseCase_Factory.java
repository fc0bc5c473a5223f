/*
 * Dagger Factory for GetCustomerEmarsysIDDefaultUseCase. Each get() pulls a GraphQLClient from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerEmarsysIDDefaultUseCase_Factory implements Factory<GetCustomerEmarsysIDDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public GetCustomerEmarsysIDDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerEmarsysIDDefaultUseCase get() {
    // Builds a fresh instance per call; any reuse has to come from whoever holds this factory.
    return newInstance(graphQLClientProvider.get());
  }

  public static GetCustomerEmarsysIDDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new GetCustomerEmarsysIDDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static GetCustomerEmarsysIDDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new GetCustomerEmarsysIDDefaultUseCase(graphQLClient);
  }
}
