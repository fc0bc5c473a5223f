/*
 * Registers AccountInfoViewModel with Hilt's view model lookup: BindsModule puts the instance into
 * a map of ViewModel keyed by its full class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.belravex.android.v2.features.account.accountinfo.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountInfoViewModel_HiltModules {
  private AccountInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel")
    public abstract ViewModel binds(AccountInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so that the set entry matches the map key.
      return "com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel";
    }
  }
}
