/*
 * Provides a CurrencyLocalProviderContract built from an Android Context, resolving the Context
 * only when get() is called and handing construction to DIModule.INSTANCE.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesCurrencyLocalProviderFactory implements Factory<CurrencyLocalProviderContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesCurrencyLocalProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyLocalProviderContract get() {
    return providesCurrencyLocalProvider(contextProvider.get());
  }

  public static DIModule_ProvidesCurrencyLocalProviderFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesCurrencyLocalProviderFactory(contextProvider);
  }

  public static CurrencyLocalProviderContract providesCurrencyLocalProvider(Context context) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException,
    // so callers of this method never receive a null currency provider.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesCurrencyLocalProvider(context));
  }
}
