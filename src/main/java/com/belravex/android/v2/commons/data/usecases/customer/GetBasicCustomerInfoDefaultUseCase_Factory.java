/*
 * Dagger Factory for GetBasicCustomerInfoDefaultUseCase. It keeps one GraphQLClient provider, and
 * on each get() it fetches a client and builds the use case through newInstance.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBasicCustomerInfoDefaultUseCase_Factory implements Factory<GetBasicCustomerInfoDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public GetBasicCustomerInfoDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetBasicCustomerInfoDefaultUseCase get() {
    // A new use case is constructed on every call; none is cached here.
    return newInstance(graphQLClientProvider.get());
  }

  public static GetBasicCustomerInfoDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new GetBasicCustomerInfoDefaultUseCase_Factory(graphQLClientProvider);
  }

  public static GetBasicCustomerInfoDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new GetBasicCustomerInfoDefaultUseCase(graphQLClient);
  }
}
