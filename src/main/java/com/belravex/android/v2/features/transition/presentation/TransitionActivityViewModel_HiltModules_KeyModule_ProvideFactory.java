/*
 * Supplies the TransitionActivityViewModel key string by delegating to KeyModule.provide, and
 * create always returns one shared instance.
 */
package com.belravex.android.v2.features.transition.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransitionActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitionActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransitionActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates INSTANCE only when create first touches this class, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final TransitionActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitionActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
