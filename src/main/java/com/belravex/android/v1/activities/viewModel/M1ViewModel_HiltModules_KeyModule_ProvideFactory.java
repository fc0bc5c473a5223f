/*
 * Supplies the view model's class-name key as a Factory<String>. Both get() and provide() return
 * KeyModule.provide() after a non-null check. create() returns one shared instance from a nested
 * holder class, which the JVM initializes only on first access.
 */
package com.belravex.android.v1.activities.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class M1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static M1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(M1ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final M1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new M1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
