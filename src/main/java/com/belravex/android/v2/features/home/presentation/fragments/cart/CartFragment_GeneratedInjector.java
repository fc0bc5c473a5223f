/*
 * Declares the call through which Dagger fills a CartFragment's injected members.
 */
package com.belravex.android.v2.features.home.presentation.fragments.cart;

public interface CartFragment_GeneratedInjector {
  void injectCartFragment(CartFragment cartFragment);
}
