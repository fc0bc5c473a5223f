/*
 * Exposes the key string from KeyModule.provide through the Factory interface, so the graph can
 * add it to its string set.
 */
package com.belravex.android.v2.features.account.update.names.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateUserNamesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateUserNamesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(UpdateUserNamesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised on the first create call, this holder gives every caller one shared, stateless
   * instance.
   */
  private static final class InstanceHolder {
    private static final UpdateUserNamesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateUserNamesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
