/*
 * Exposes the force-update key string as a Factory backed by one lazily created shared instance.
 * get() and the static provide() both return KeyModule.provide() and throw if that returns null.
 */
package com.belravex.android.v2.features.forceupdate.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForceUpdateActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForceUpdateActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForceUpdateActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class loading creates INSTANCE once, on its first access from create().
   */
  private static final class InstanceHolder {
    private static final ForceUpdateActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForceUpdateActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
