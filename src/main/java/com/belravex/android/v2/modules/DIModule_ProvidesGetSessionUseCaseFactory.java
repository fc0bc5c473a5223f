/*
 * Supplies a GetSessionUseCaseContract built on a SecurityProviderContract: get() resolves that
 * provider and DIModule.INSTANCE builds the use case.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetSessionUseCaseFactory implements Factory<GetSessionUseCaseContract> {
  /**
   * Yields the SecurityProviderContract; the session-clearing factory takes the same contract type
   * as its first argument.
   */
  private final Provider<SecurityProviderContract> providerProvider;

  public DIModule_ProvidesGetSessionUseCaseFactory(
      Provider<SecurityProviderContract> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GetSessionUseCaseContract get() {
    return providesGetSessionUseCase(providerProvider.get());
  }

  public static DIModule_ProvidesGetSessionUseCaseFactory create(
      Provider<SecurityProviderContract> providerProvider) {
    return new DIModule_ProvidesGetSessionUseCaseFactory(providerProvider);
  }

  public static GetSessionUseCaseContract providesGetSessionUseCase(
      SecurityProviderContract provider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never hands back null.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetSessionUseCase(provider));
  }
}
