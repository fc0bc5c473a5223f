/*
 * Exposes the checkout-cart key string from KeyModule.provide as a Factory, so the graph can add
 * it to its string set.
 */
package com.belravex.android.v2.features.checkoutcart.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CheckoutCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, keeping null out of the key set.
    return Preconditions.checkNotNullFromProvides(CheckoutCartViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised on the first create call, this holder lets all callers share one stateless
   * instance.
   */
  private static final class InstanceHolder {
    private static final CheckoutCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
