/*
 * Exposes the KeyModule string as a Dagger Factory, with create() returning one shared stateless
 * instance.
 */
package com.belravex.android.v2.features.account.accountinfo.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null; the constant string it returns keeps this from
    // happening.
    return Preconditions.checkNotNullFromProvides(AccountInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access, so INSTANCE is created lazily and once,
   * without locking.
   */
  private static final class InstanceHolder {
    private static final AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
