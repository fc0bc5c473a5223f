/*
 * Dagger Factory for GetHelpCenterURLDefaultUseCase. It keeps a GraphQLClient provider, and on
 * each get() it fetches a client and constructs the use case through newInstance.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHelpCenterURLDefaultUseCase_Factory implements Factory<GetHelpCenterURLDefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  public GetHelpCenterURLDefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
  }

  @Override
  public GetHelpCenterURLDefaultUseCase get() {
    return newInstance(graphQLClientProvider.get());
  }

  public static GetHelpCenterURLDefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider) {
    return new GetHelpCenterURLDefaultUseCase_Factory(graphQLClientProvider);
  }

  /**
   * Lets a caller holding a client build the use case without any provider.
   */
  public static GetHelpCenterURLDefaultUseCase newInstance(GraphQLClient graphQLClient) {
    return new GetHelpCenterURLDefaultUseCase(graphQLClient);
  }
}
