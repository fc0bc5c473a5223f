/*
 * Registers M1ViewModel for injection through two modules. BindsModule puts it into a map of
 * ViewModel bindings keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of strings. The two string literals must stay identical, since both entries refer to the
 * view model by that one name.
 */
package com.belravex.android.v1.activities.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class M1ViewModel_HiltModules {
  private M1ViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v1.activities.viewModel.M1ViewModel")
    public abstract ViewModel binds(M1ViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v1.activities.viewModel.M1ViewModel";
    }
  }
}
