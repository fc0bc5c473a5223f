/*
 * Registers ChangeCountryActivityViewModel with the dependency graph. BindsModule inserts it into
 * a ViewModel map under its fully qualified class name, and KeyModule contributes the same name to
 * a string set.
 */
package com.belravex.android.v2.features.changecountry.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangeCountryActivityViewModel_HiltModules {
  private ChangeCountryActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel")
    public abstract ViewModel binds(
        ChangeCountryActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey in BindsModule, because both strings refer to one view model.
      return "com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivityViewModel";
    }
  }
}
