/*
 * Supplies the login view model's key string through one shared factory, delegating to
 * KeyModule.provide and rejecting a null result.
 */
package com.belravex.android.v2.features.facebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FacebookLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FacebookLoginViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the shared instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final FacebookLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacebookLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
