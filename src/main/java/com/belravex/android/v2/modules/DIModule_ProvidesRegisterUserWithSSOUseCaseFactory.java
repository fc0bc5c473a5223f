/*
 * Supplies RegisterUserWithSSOUseCaseContract for injection from two dependencies: a GraphQLClient
 * and a SetSessionUseCaseContract. The second is the type
 * DIModule_ProvidesSetSessionUseCaseFactory supplies. get() resolves both from their providers,
 * passes them to DIModule.INSTANCE.providesRegisterUserWithSSOUseCase and rejects a null result.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;
import com.belravex.android.v2.commons.http.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesRegisterUserWithSSOUseCaseFactory implements Factory<RegisterUserWithSSOUseCaseContract> {
  private final Provider<GraphQLClient> graphQLClientProvider;

  private final Provider<SetSessionUseCaseContract> setSessionUseCaseProvider;

  public DIModule_ProvidesRegisterUserWithSSOUseCaseFactory(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider) {
    this.graphQLClientProvider = graphQLClientProvider;
    this.setSessionUseCaseProvider = setSessionUseCaseProvider;
  }

  @Override
  public RegisterUserWithSSOUseCaseContract get() {
    // The GraphQLClient provider is queried before the session provider, because arguments are
    // evaluated left to right. Both providers are asked again on every call.
    return providesRegisterUserWithSSOUseCase(graphQLClientProvider.get(), setSessionUseCaseProvider.get());
  }

  public static DIModule_ProvidesRegisterUserWithSSOUseCaseFactory create(
      Provider<GraphQLClient> graphQLClientProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider) {
    return new DIModule_ProvidesRegisterUserWithSSOUseCaseFactory(graphQLClientProvider, setSessionUseCaseProvider);
  }

  public static RegisterUserWithSSOUseCaseContract providesRegisterUserWithSSOUseCase(
      GraphQLClient graphQLClient, SetSessionUseCaseContract setSessionUseCase) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesRegisterUserWithSSOUseCase(graphQLClient, setSessionUseCase));
  }
}
