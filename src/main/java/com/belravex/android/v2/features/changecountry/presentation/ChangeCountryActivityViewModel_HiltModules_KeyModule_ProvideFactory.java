/*
 * Supplies the change-country key string from KeyModule.provide through the Factory interface, so
 * the graph can add it to its string set.
 */
package com.belravex.android.v2.features.changecountry.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeCountryActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeCountryActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the module method by throwing, so the set never receives a null
    // key.
    return Preconditions.checkNotNullFromProvides(ChangeCountryActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Created lazily on the first create call, this holder gives all callers one shared, stateless
   * instance.
   */
  private static final class InstanceHolder {
    private static final ChangeCountryActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeCountryActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
