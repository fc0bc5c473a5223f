/*
 * Exposes the key string from KeyModule.provide as a Dagger Factory and shares one stateless
 * instance through a holder class.
 */
package com.belravex.android.v2.features.logout.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogoutActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so callers of get()
    // never receive a null key.
    return Preconditions.checkNotNullFromProvides(LogoutActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LogoutActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogoutActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
