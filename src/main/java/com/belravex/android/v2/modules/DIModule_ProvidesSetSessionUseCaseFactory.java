/*
 * Supplies SetSessionUseCaseContract for injection. Each get() resolves a SecurityProviderContract
 * and passes it to DIModule.INSTANCE.providesSetSessionUseCase. Its output is the session
 * dependency type that the SSO registration factory takes, so the chain of types runs from Context
 * to security provider to session use case.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesSetSessionUseCaseFactory implements Factory<SetSessionUseCaseContract> {
  private final Provider<SecurityProviderContract> securityProviderProvider;

  public DIModule_ProvidesSetSessionUseCaseFactory(
      Provider<SecurityProviderContract> securityProviderProvider) {
    this.securityProviderProvider = securityProviderProvider;
  }

  @Override
  public SetSessionUseCaseContract get() {
    return providesSetSessionUseCase(securityProviderProvider.get());
  }

  public static DIModule_ProvidesSetSessionUseCaseFactory create(
      Provider<SecurityProviderContract> securityProviderProvider) {
    return new DIModule_ProvidesSetSessionUseCaseFactory(securityProviderProvider);
  }

  public static SetSessionUseCaseContract providesSetSessionUseCase(
      SecurityProviderContract securityProvider) {
    // A null module result fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesSetSessionUseCase(securityProvider));
  }
}
