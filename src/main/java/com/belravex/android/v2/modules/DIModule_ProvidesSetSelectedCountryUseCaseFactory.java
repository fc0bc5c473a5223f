/*
 * Supplies SetSelectedCountryUseCaseContract for injection. Each get() resolves an Android Context
 * and passes it to DIModule.INSTANCE.providesSetSelectedCountryUseCase; the Context is its only
 * input, and no GraphQLClient is involved.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesSetSelectedCountryUseCaseFactory implements Factory<SetSelectedCountryUseCaseContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesSetSelectedCountryUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SetSelectedCountryUseCaseContract get() {
    return providesSetSelectedCountryUseCase(contextProvider.get());
  }

  /**
   * Wraps the constructor. The Context provider is stored unresolved until get() runs.
   */
  public static DIModule_ProvidesSetSelectedCountryUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesSetSelectedCountryUseCaseFactory(contextProvider);
  }

  public static SetSelectedCountryUseCaseContract providesSetSelectedCountryUseCase(
      Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesSetSelectedCountryUseCase(context));
  }
}
