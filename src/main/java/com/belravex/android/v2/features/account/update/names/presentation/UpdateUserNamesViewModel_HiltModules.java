/*
 * Registers UpdateUserNamesViewModel with the dependency graph. BindsModule puts it into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that name to a string
 * set.
 */
package com.belravex.android.v2.features.account.update.names.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateUserNamesViewModel_HiltModules {
  private UpdateUserNamesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel")
    public abstract ViewModel binds(
        UpdateUserNamesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey above, since both strings name the same view model.
      return "com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesViewModel";
    }
  }
}
