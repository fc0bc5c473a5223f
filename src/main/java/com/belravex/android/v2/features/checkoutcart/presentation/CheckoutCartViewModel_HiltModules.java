/*
 * Registers CheckoutCartViewModel with the dependency graph. BindsModule maps it as a ViewModel
 * under its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.belravex.android.v2.features.checkoutcart.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckoutCartViewModel_HiltModules {
  private CheckoutCartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel")
    public abstract ViewModel binds(
        CheckoutCartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey above; both strings identify the same view model.
      return "com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartViewModel";
    }
  }
}
