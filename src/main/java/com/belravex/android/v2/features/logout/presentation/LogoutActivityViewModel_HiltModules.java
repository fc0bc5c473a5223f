/*
 * Registers LogoutActivityViewModel through two Dagger modules: one adds its class name to a
 * string set, and the other maps the view model under that name.
 */
package com.belravex.android.v2.features.logout.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogoutActivityViewModel_HiltModules {
  private LogoutActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The returned name must equal the StringKey on binds below, otherwise the set entry and the
      // map entry would not correspond.
      return "com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.logout.presentation.LogoutActivityViewModel")
    public abstract ViewModel binds(LogoutActivityViewModel vm);
  }
}
