/*
 * Registers AccountFragmentViewModel with Dagger multibindings under its full class name.
 * BindsModule places it in a map of ViewModel keyed by that name, and KeyModule adds the same name
 * to a set of strings.
 */
package com.belravex.android.v2.features.home.presentation.fragments.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountFragmentViewModel_HiltModules {
  private AccountFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text must stay identical to the string in KeyModule.provide, and renaming or moving
     * the class changes both.
     */
    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel")
    public abstract ViewModel binds(AccountFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragmentViewModel";
    }
  }
}
