/*
 * Supplies RemoveProductsFromWishlistUseCaseContract for injection. Each get() resolves a
 * GraphQLClient and passes it to DIModule.INSTANCE.providesRemoveProductsFromWishlistUseCase.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesRemoveProductsFromWishlistUseCaseFactory implements Factory<RemoveProductsFromWishlistUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesRemoveProductsFromWishlistUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public RemoveProductsFromWishlistUseCaseContract get() {
    return providesRemoveProductsFromWishlistUseCase(graphQLClientProvider.get());
  }

  /**
   * Wraps the constructor. The GraphQLClient provider is only stored, not called, until get()
   * runs.
   */
  public static DIModule_ProvidesRemoveProductsFromWishlistUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesRemoveProductsFromWishlistUseCaseFactory(graphQLClientProvider);
  }

  /**
   * Lets a caller that already holds a GraphQLClient build the use case directly. The module must
   * return non-null, or checkNotNullFromProvides throws a NullPointerException.
   */
  public static RemoveProductsFromWishlistUseCaseContract providesRemoveProductsFromWishlistUseCase(
      GraphQLClient graphQLClient) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesRemoveProductsFromWishlistUseCase(graphQLClient));
  }
}
