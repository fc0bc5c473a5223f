/*
 * Registers SelectCurrencyViewModel in two Dagger multibindings: the view model itself goes into a
 * ViewModel map, and its class name goes into a string set. Both modules use the same fully
 * qualified name string, so renaming the class or package means changing both.
 */
package com.belravex.android.v2.features.currency;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectCurrencyViewModel_HiltModules {
  private SelectCurrencyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.currency.SelectCurrencyViewModel")
    public abstract ViewModel binds(SelectCurrencyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.currency.SelectCurrencyViewModel";
    }
  }
}
