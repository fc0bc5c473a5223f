/*
 * Declares the single call that fills the injected members of an AccountInfoActivity.
 */
package com.belravex.android.v2.features.account.accountinfo.presentation;

public interface AccountInfoActivity_GeneratedInjector {
  void injectAccountInfoActivity(AccountInfoActivity accountInfoActivity);
}
