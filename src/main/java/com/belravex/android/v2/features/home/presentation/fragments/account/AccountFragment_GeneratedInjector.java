/*
 * Declares the call through which Dagger fills an AccountFragment's injected members.
 */
package com.belravex.android.v2.features.home.presentation.fragments.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
