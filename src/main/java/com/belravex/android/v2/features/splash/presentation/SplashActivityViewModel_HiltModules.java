/*
 * Registers SplashActivityViewModel twice under its fully qualified class name: BindsModule adds
 * it to a String-keyed ViewModel map, and KeyModule adds the name to a String set.
 */
package com.belravex.android.v2.features.splash.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashActivityViewModel_HiltModules {
  private SplashActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel")
    public abstract ViewModel binds(SplashActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same literal as the @StringKey in BindsModule, so changing one without the
      // other makes them name different entries.
      return "com.belravex.android.v2.features.splash.presentation.SplashActivityViewModel";
    }
  }
}
