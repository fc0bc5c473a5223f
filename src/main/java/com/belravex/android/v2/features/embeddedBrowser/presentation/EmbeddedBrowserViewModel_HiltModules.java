/*
 * Registers EmbeddedBrowserViewModel in two Dagger multibindings: the instance goes into a
 * ViewModel map keyed by its fully qualified class name, and that same name goes into a string
 * set. The strings in the two modules are identical, so a package or class rename must update
 * both.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmbeddedBrowserViewModel_HiltModules {
  private EmbeddedBrowserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel")
    public abstract ViewModel binds(EmbeddedBrowserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserViewModel";
    }
  }
}
