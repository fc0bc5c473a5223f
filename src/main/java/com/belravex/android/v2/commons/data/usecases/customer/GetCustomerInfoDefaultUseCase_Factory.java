/*
 * Dagger Factory for GetCustomerInfoDefaultUseCase. It stores a GraphQLClient provider and, on
 * each get(), turns one client into a new use case via newInstance.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerInfoDefaultUseCase_Factory implements Factory<GetCustomerInfoDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public GetCustomerInfoDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerInfoDefaultUseCase get() {
    // The provider is asked again on every call rather than once at construction.
    return newInstance(graphQLClientProvider.get());
  }

  public static GetCustomerInfoDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new GetCustomerInfoDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static GetCustomerInfoDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new GetCustomerInfoDefaultUseCase(graphQLClient);
  }
}
