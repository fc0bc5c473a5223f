/*
 * Registers the force-update view model under its fully qualified class name, once as an entry in
 * a string set via KeyModule and once as the key of a ViewModel map via BindsModule.
 */
package com.belravex.android.v2.features.forceupdate.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForceUpdateActivityViewModel_HiltModules {
  private ForceUpdateActivityViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the KeyModule string so both bindings refer to the same model.
     */
    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivityViewModel")
    public abstract ViewModel binds(ForceUpdateActivityViewModel vm);
  }
}
