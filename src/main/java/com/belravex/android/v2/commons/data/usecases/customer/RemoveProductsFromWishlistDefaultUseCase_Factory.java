/*
 * Dagger Factory for RemoveProductsFromWishlistDefaultUseCase. Every get() asks the stored
 * GraphQLClient provider for a client and builds a new use case from it via newInstance.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveProductsFromWishlistDefaultUseCase_Factory implements Factory<RemoveProductsFromWishlistDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public RemoveProductsFromWishlistDefaultUseCase_Factory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public RemoveProductsFromWishlistDefaultUseCase get() {
    // Nothing is cached between calls; each returns its own instance.
    return newInstance(graphQLClientProvider.get());
  }

  public static RemoveProductsFromWishlistDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new RemoveProductsFromWishlistDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static RemoveProductsFromWishlistDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new RemoveProductsFromWishlistDefaultUseCase(graphQLClient);
  }
}
