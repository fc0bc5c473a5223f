/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory of String with one shared instance.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(FavsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Created lazily on the first create() call, and JVM class initialization guarantees exactly one
   * instance.
   */
  private static final class InstanceHolder {
    private static final FavsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
