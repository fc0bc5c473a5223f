/*
 * Registers the login view model with Dagger twice under one string. KeyModule adds the class name
 * to a string set, and BindsModule puts the model into a string-keyed ViewModel map.
 */
package com.belravex.android.v2.features.facebook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FacebookLoginViewModel_HiltModules {
  private FacebookLoginViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.facebook.FacebookLoginViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the KeyModule string, or the set entry and the map entry
     * name different things.
     */
    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.facebook.FacebookLoginViewModel")
    public abstract ViewModel binds(FacebookLoginViewModel vm);
  }
}
