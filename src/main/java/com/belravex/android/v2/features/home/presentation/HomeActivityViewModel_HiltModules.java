/*
 * Registers the home view model by its fully qualified class name in two Dagger multibindings: a
 * string set through KeyModule and a string-keyed ViewModel map through BindsModule.
 */
package com.belravex.android.v2.features.home.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeActivityViewModel_HiltModules {
  private HomeActivityViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.home.presentation.HomeActivityViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule string must match exactly for the two bindings to describe the
     * same model.
     */
    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.home.presentation.HomeActivityViewModel")
    public abstract ViewModel binds(HomeActivityViewModel vm);
  }
}
