/*
 * Creates SetSessionDefaultUseCase objects for Dagger from a SecurityProviderContract held as a
 * Provider.
 */
package com.belravex.android.v2.commons.data.usecases.session;

import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSessionDefaultUseCase_Factory implements Factory<SetSessionDefaultUseCase> {
  private final Provider<SecurityProviderContract> providerProvider;

  public SetSessionDefaultUseCase_Factory(Provider<SecurityProviderContract> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SetSessionDefaultUseCase get() {
    // Nothing is resolved until get() runs; each call then fetches the contract and returns a new
    // use case built by newInstance.
    return newInstance(providerProvider.get());
  }

  /**
   * Wraps providerProvider without calling it.
   */
  public static SetSessionDefaultUseCase_Factory create(
      Provider<SecurityProviderContract> providerProvider) {
    return new SetSessionDefaultUseCase_Factory(providerProvider);
  }

  public static SetSessionDefaultUseCase newInstance(SecurityProviderContract provider) {
    return new SetSessionDefaultUseCase(provider);
  }
}
