/*
 * Exposes the key string from EmbeddedBrowserViewModel_HiltModules.KeyModule as a Dagger factory.
 * The provide method throws if the module method ever returns null, and get simply delegates to
 * it.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmbeddedBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmbeddedBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmbeddedBrowserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A single, lazily created instance, which can be shared because the factory holds no state.
   */
  private static final class InstanceHolder {
    private static final EmbeddedBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmbeddedBrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
