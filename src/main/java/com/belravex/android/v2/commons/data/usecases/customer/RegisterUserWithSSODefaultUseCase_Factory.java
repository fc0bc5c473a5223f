/*
 * Dagger Factory for RegisterUserWithSSODefaultUseCase. It holds providers for a GraphQLClient and
 * a SetSessionUseCaseContract, and on each get() it pulls one of each and passes them, in that
 * order, to the constructor through newInstance. The static create builds the factory from the
 * providers; the static newInstance builds the use case from ready dependencies.
 */
package com.belravex.android.v2.commons.data.usecases.customer;

import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUserWithSSODefaultUseCase_Factory implements Factory<RegisterUserWithSSODefaultUseCase> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  /**
   * Supplies the session-setting use case, the second constructor argument.
   */
  private final Provider<SetSessionUseCaseContract> setSessionProvider;

  public RegisterUserWithSSODefaultUseCase_Factory(Provider<GraphQLClient> graphQLClientProvider,
      Provider<SetSessionUseCaseContract> setSessionProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
    this.setSessionProvider = setSessionProvider;
  }

  @Override
  public RegisterUserWithSSODefaultUseCase get() {
    // Both providers are queried on every call, and a new use case is built each time.
    return newInstance(graphQLClientProvider.get(), setSessionProvider.get());
  }

  public static RegisterUserWithSSODefaultUseCase_Factory create(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<SetSessionUseCaseContract> setSessionProvider) {
    return new RegisterUserWithSSODefaultUseCase_Factory(graphQLClientProvider, setSessionProvider);
  }

  public static RegisterUserWithSSODefaultUseCase newInstance(GraphQLClient graphQLClient,
      SetSessionUseCaseContract setSession) {
    return new RegisterUserWithSSODefaultUseCase(graphQLClient, setSession);
  }
}
