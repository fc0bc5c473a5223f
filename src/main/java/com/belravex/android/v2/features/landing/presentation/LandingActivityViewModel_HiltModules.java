/*
 * Registers LandingActivityViewModel through two Dagger modules: one adds its class name to a
 * string set, and the other maps the view model under that name.
 */
package com.belravex.android.v2.features.landing.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LandingActivityViewModel_HiltModules {
  private LandingActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This name has to match the StringKey on binds below so that the set and the map refer to
      // the same entry.
      return "com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.landing.presentation.LandingActivityViewModel")
    public abstract ViewModel binds(LandingActivityViewModel vm);
  }
}
