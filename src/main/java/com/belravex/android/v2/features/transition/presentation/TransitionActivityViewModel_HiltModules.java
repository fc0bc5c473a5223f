/*
 * Registers TransitionActivityViewModel under its class name in two places: a String-keyed
 * ViewModel map through BindsModule, and a String set through KeyModule.
 */
package com.belravex.android.v2.features.transition.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransitionActivityViewModel_HiltModules {
  private TransitionActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel")
    public abstract ViewModel binds(TransitionActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.transition.presentation.TransitionActivityViewModel";
    }
  }
}
