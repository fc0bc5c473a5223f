/*
 * Supplies the view model's key string to Dagger through one shared, stateless factory and rejects
 * a null result from the module method.
 */
package com.belravex.android.v2.features.currency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCurrencyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectCurrencyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectCurrencyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Defers creating the instance until create first touches this holder; JVM class initialization
   * guarantees it is created only once.
   */
  private static final class InstanceHolder {
    private static final SelectCurrencyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCurrencyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
