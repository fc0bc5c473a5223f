/*
 * Declares the call through which Dagger fills a HomeFragment's injected members.
 */
package com.belravex.android.v2.features.home.presentation.fragments.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
