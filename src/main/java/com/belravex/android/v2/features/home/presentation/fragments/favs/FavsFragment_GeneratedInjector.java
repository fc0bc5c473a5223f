/*
 * Declares the call through which Dagger fills a FavsFragment's injected members.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs;

public interface FavsFragment_GeneratedInjector {
  void injectFavsFragment(FavsFragment favsFragment);
}
