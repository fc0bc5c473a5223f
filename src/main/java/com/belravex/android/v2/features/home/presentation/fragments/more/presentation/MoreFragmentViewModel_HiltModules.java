/*
 * Registers MoreFragmentViewModel through two Dagger modules. One adds the class's fully qualified
 * name to a string set, and the other binds the view model into a map under that same string.
 */
package com.belravex.android.v2.features.home.presentation.fragments.more.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreFragmentViewModel_HiltModules {
  private MoreFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must equal the string returned by KeyModule.provide, or the key set and the
     * map would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel")
    public abstract ViewModel binds(MoreFragmentViewModel vm);
  }
}
