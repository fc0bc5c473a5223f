/*
 * Builds a ClearSelectedCountryUseCaseContract from an Android Context: get() resolves the Context
 * provider at call time and hands construction to DIModule.INSTANCE through the static helper.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesClearSelectedCountryUseCaseFactory implements Factory<ClearSelectedCountryUseCaseContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesClearSelectedCountryUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClearSelectedCountryUseCaseContract get() {
    return providesClearSelectedCountryUseCase(contextProvider.get());
  }

  public static DIModule_ProvidesClearSelectedCountryUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesClearSelectedCountryUseCaseFactory(contextProvider);
  }

  public static ClearSelectedCountryUseCaseContract providesClearSelectedCountryUseCase(
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null use case fails here at injection instead of later at its first use.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesClearSelectedCountryUseCase(context));
  }
}
