/*
 * Dagger Factory for GetCustomerWishlistDefaultUseCase. Its get() fetches a GraphQLClient from the
 * held provider and hands it to newInstance, producing a new use case each time.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerWishlistDefaultUseCase_Factory implements Factory<GetCustomerWishlistDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public GetCustomerWishlistDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerWishlistDefaultUseCase get() {
    return newInstance(graphQLClientProvider.get());
  }

  public static GetCustomerWishlistDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    // Static entry point that only wraps the provider; no client is fetched until get().
    return new GetCustomerWishlistDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static GetCustomerWishlistDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new GetCustomerWishlistDefaultUseCase(graphQLClient);
  }
}
