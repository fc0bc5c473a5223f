/*
 * Builds GetSessionDefaultUseCase objects for Dagger around a SecurityProviderContract, the same
 * type the set and clear session use cases receive.
 */
package com.belravex.android.v2.commons.data.usecases.session;

import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionDefaultUseCase_Factory implements Factory<GetSessionDefaultUseCase> {
  private final Provider<SecurityProviderContract> providerProvider;

  public GetSessionDefaultUseCase_Factory(Provider<SecurityProviderContract> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GetSessionDefaultUseCase get() {
    // Resolves the SecurityProviderContract on each call and wraps it in a new use case.
    return newInstance(providerProvider.get());
  }

  public static GetSessionDefaultUseCase_Factory create(
      Provider<SecurityProviderContract> providerProvider) {
    return new GetSessionDefaultUseCase_Factory(providerProvider);
  }

  /**
   * Direct construction from an already resolved contract.
   */
  public static GetSessionDefaultUseCase newInstance(SecurityProviderContract provider) {
    return new GetSessionDefaultUseCase(provider);
  }
}
