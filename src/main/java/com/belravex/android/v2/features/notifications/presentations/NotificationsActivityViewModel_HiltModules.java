/*
 * Registers NotificationsActivityViewModel twice under its fully qualified class name: BindsModule
 * adds it to a String-keyed ViewModel map, and KeyModule adds the name to a String set.
 */
package com.belravex.android.v2.features.notifications.presentations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsActivityViewModel_HiltModules {
  private NotificationsActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel")
    public abstract ViewModel binds(NotificationsActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.notifications.presentations.NotificationsActivityViewModel";
    }
  }
}
