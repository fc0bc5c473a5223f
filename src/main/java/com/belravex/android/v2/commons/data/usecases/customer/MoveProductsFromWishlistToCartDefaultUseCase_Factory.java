/*
 * Dagger Factory for MoveProductsFromWishlistToCartDefaultUseCase. Its single GraphQLClient
 * provider is queried on every get(), and the client goes through newInstance into a new use case.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveProductsFromWishlistToCartDefaultUseCase_Factory implements Factory<MoveProductsFromWishlistToCartDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public MoveProductsFromWishlistToCartDefaultUseCase_Factory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public MoveProductsFromWishlistToCartDefaultUseCase get() {
    // No instance is kept between calls, so each get() returns a separate use case.
    return newInstance(graphQLClientProvider.get());
  }

  public static MoveProductsFromWishlistToCartDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new MoveProductsFromWishlistToCartDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static MoveProductsFromWishlistToCartDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new MoveProductsFromWishlistToCartDefaultUseCase(graphQLClient);
  }
}
