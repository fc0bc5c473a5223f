/*
 * Declares the method a component implements to inject a MoreFragment.
 */
package com.belravex.android.v2.features.home.presentation.fragments.more.presentation;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
