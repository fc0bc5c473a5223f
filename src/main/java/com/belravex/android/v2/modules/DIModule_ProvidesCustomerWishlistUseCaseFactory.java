/*
 * Produces a GetCustomerWishlistUseCaseContract from a GraphQLClient: get() resolves the client
 * provider and passes the client to DIModule.INSTANCE through the static helper.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesCustomerWishlistUseCaseFactory implements Factory<GetCustomerWishlistUseCaseContract> {
  /**
   * Held as a Provider rather than a client, so the client is looked up at each get() and not when
   * this factory is constructed.
   */
  private final Provider<GraphQLClient> graphQLClientProvider;

  public DIModule_ProvidesCustomerWishlistUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetCustomerWishlistUseCaseContract get() {
    return providesCustomerWishlistUseCase(graphQLClientProvider.get());
  }

  public static DIModule_ProvidesCustomerWishlistUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new DIModule_ProvidesCustomerWishlistUseCaseFactory(graphQLClientProvider);
  }

  public static GetCustomerWishlistUseCaseContract providesCustomerWishlistUseCase(
      GraphQLClient graphQLClient) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesCustomerWishlistUseCase(graphQLClient));
  }
}
