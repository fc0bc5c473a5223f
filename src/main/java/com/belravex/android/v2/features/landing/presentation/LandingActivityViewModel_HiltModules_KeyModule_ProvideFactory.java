/*
 * Exposes the key string from KeyModule.provide as a Dagger Factory, with the provided value
 * checked against null.
 */
package com.belravex.android.v2.features.landing.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, created on first access to InstanceHolder. Sharing it
    // works because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandingActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
