/*
 * Dagger Factory for UpdateBasicCustomerInfoDefaultUseCase. It keeps a GraphQLClient provider, and
 * on each get() it fetches a client and constructs the use case through newInstance.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBasicCustomerInfoDefaultUseCase_Factory implements Factory<UpdateBasicCustomerInfoDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public UpdateBasicCustomerInfoDefaultUseCase_Factory(
      Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public UpdateBasicCustomerInfoDefaultUseCase get() {
    // The provider is read on every call, so each use case gets whatever client it returns then.
    return newInstance(graphQLClientProvider.get());
  }

  public static UpdateBasicCustomerInfoDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new UpdateBasicCustomerInfoDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static UpdateBasicCustomerInfoDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new UpdateBasicCustomerInfoDefaultUseCase(graphQLClient);
  }
}
