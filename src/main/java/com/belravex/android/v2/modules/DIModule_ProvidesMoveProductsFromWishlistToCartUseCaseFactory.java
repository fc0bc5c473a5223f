/*
 * Supplies MoveProductsFromWishlistToCartUseCaseContract for injection. Each get() resolves a
 * GraphQLClient from its provider and passes it to
 * DIModule.INSTANCE.providesMoveProductsFromWishlistToCartUseCase. The provider's type matches
 * what DIModule_ProvidesGraphQLClientFactory supplies.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesMoveProductsFromWishlistToCartUseCaseFactory implements Factory<MoveProductsFromWishlistToCartUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesMoveProductsFromWishlistToCartUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public MoveProductsFromWishlistToCartUseCaseContract get() {
    return providesMoveProductsFromWishlistToCartUseCase(graphQLClientProvider.get());
  }

  public static DIModule_ProvidesMoveProductsFromWishlistToCartUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesMoveProductsFromWishlistToCartUseCaseFactory(graphQLClientProvider);
  }

  public static MoveProductsFromWishlistToCartUseCaseContract providesMoveProductsFromWishlistToCartUseCase(
      GraphQLClient graphQLClient) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so a missing use case fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesMoveProductsFromWishlistToCartUseCase(graphQLClient));
  }
}
