/*
 * Dagger Factory for GetCustomerCartDefaultUseCase. It holds a GraphQLClient provider and, on
 * every get(), asks it for a client and constructs the use case through newInstance.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerCartDefaultUseCase_Factory implements Factory<GetCustomerCartDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public GetCustomerCartDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerCartDefaultUseCase get() {
    // Nothing is cached, so two calls give two separate use cases.
    return newInstance(graphQLClientProvider.get());
  }

  public static GetCustomerCartDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new GetCustomerCartDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static GetCustomerCartDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new GetCustomerCartDefaultUseCase(graphQLClient);
  }
}
