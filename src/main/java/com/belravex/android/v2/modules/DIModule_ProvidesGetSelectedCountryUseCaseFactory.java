/*
 * Supplies a GetSelectedCountryUseCaseContract built from an Android Context, mirroring the
 * clear-selected-country factory, which takes the same single Context dependency.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetSelectedCountryUseCaseFactory implements Factory<GetSelectedCountryUseCaseContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesGetSelectedCountryUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetSelectedCountryUseCaseContract get() {
    // Resolves the Context at call time and routes it through the static helper, so both paths
    // share the same null check.
    return providesGetSelectedCountryUseCase(contextProvider.get());
  }

  public static DIModule_ProvidesGetSelectedCountryUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesGetSelectedCountryUseCaseFactory(contextProvider);
  }

  public static GetSelectedCountryUseCaseContract providesGetSelectedCountryUseCase(
      Context context) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetSelectedCountryUseCase(context));
  }
}
