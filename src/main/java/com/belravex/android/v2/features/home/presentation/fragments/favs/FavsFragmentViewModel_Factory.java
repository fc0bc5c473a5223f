/*
 * Builds FavsFragmentViewModel instances for Dagger from five providers: the application, the
 * SavedStateHandle, and three wishlist use cases. Those use cases fetch the wishlist, remove
 * products from it and move products to the cart. The constructor stores the providers untouched,
 * and every get() call resolves each one and passes the values through newInstance to the view
 * model constructor. create() is the static wiring entry point, and newInstance() builds the view
 * model from ready values without any provider.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavsFragmentViewModel_Factory implements Factory<FavsFragmentViewModel> {
  /**
   * Providers are kept so that lookups happen at get() time, not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCustomerWishlistUseCaseContract> getCustomerWishlistUseCaseProvider;

  private final Provider<RemoveProductsFromWishlistUseCaseContract> removeProductsFromWishlistUseCaseProvider;

  private final Provider<MoveProductsFromWishlistToCartUseCaseContract> moveProductsFromWishlistToCartUseCaseProvider;

  public FavsFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCustomerWishlistUseCaseContract> getCustomerWishlistUseCaseProvider,
      Provider<RemoveProductsFromWishlistUseCaseContract> removeProductsFromWishlistUseCaseProvider,
      Provider<MoveProductsFromWishlistToCartUseCaseContract> moveProductsFromWishlistToCartUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCustomerWishlistUseCaseProvider = getCustomerWishlistUseCaseProvider;
    this.removeProductsFromWishlistUseCaseProvider = removeProductsFromWishlistUseCaseProvider;
    this.moveProductsFromWishlistToCartUseCaseProvider = moveProductsFromWishlistToCartUseCaseProvider;
  }

  @Override
  public FavsFragmentViewModel get() {
    // Resolution order is the application, the state handle, then the get, remove and move use
    // cases, matching the parameters of newInstance. Each call yields a fresh view model, while
    // sharing of the use cases depends on their bindings.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getCustomerWishlistUseCaseProvider.get(), removeProductsFromWishlistUseCaseProvider.get(), moveProductsFromWishlistToCartUseCaseProvider.get());
  }

  public static FavsFragmentViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCustomerWishlistUseCaseContract> getCustomerWishlistUseCaseProvider,
      Provider<RemoveProductsFromWishlistUseCaseContract> removeProductsFromWishlistUseCaseProvider,
      Provider<MoveProductsFromWishlistToCartUseCaseContract> moveProductsFromWishlistToCartUseCaseProvider) {
    return new FavsFragmentViewModel_Factory(applicationProvider, savedStateHandleProvider, getCustomerWishlistUseCaseProvider, removeProductsFromWishlistUseCaseProvider, moveProductsFromWishlistToCartUseCaseProvider);
  }

  /**
   * Parameter order must match the FavsFragmentViewModel constructor. Adding a use case there
   * means adding a provider field, a constructor parameter and a create parameter here, plus a new
   * argument in get().
   */
  public static FavsFragmentViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle,
      GetCustomerWishlistUseCaseContract getCustomerWishlistUseCase,
      RemoveProductsFromWishlistUseCaseContract removeProductsFromWishlistUseCase,
      MoveProductsFromWishlistToCartUseCaseContract moveProductsFromWishlistToCartUseCase) {
    return new FavsFragmentViewModel(application, savedStateHandle, getCustomerWishlistUseCase, removeProductsFromWishlistUseCase, moveProductsFromWishlistToCartUseCase);
  }
}
