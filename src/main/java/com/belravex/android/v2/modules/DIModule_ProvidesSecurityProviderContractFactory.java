/*
 * Supplies SecurityProviderContract for injection. Each get() resolves an Android Context and
 * passes it to DIModule.INSTANCE.providesSecurityProviderContract. The result is the dependency
 * type that the SetSessionUseCaseContract factory consumes.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesSecurityProviderContractFactory implements Factory<SecurityProviderContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesSecurityProviderContractFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityProviderContract get() {
    return providesSecurityProviderContract(contextProvider.get());
  }

  public static DIModule_ProvidesSecurityProviderContractFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesSecurityProviderContractFactory(contextProvider);
  }

  public static SecurityProviderContract providesSecurityProviderContract(Context context) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // code it is injected into.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesSecurityProviderContract(context));
  }
}
