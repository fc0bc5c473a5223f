/*
 * Backs the favourites (wishlist) screen: it loads the customer's wishlist, removes items from it
 * or moves them to the cart, and exposes the result as LiveData. Each public action first runs on
 * the main scope, where it sets LOADING. It then calls a use case in an IO coroutine and switches
 * back to the main scope to publish the new wishlist, a message code and the derived state. All
 * screen values live in SavedStateHandle-backed LiveData, so they persist with the saved state.
 * The error and success values are string codes: the UI turns them into text with messageForError
 * or messageForSuccess, then resets them with clearError or clearSuccessMessage.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.R
import com.belravex.android.v2.commons.data.usecases.customer.CustomerWishListGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerWishlistUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.MoveProductsFromWishlistToCartUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductsFromWishlistUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CustomerWishlistModel
import com.belravex.android.v2.commons.model.PagingModel
import com.belravex.android.v2.commons.model.Product
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.model.Wishlist
import com.belravex.android.v2.features.home.presentation.fragments.favs.list.WishlistItemProductId
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Receives its use cases by name through injection; each one returns a Result that is unwrapped
 * either with getOrThrow or with getOrNull.
 */
class FavsFragmentViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("GetCustomerWishlistUseCase") val getCustomerWishlistUseCase: GetCustomerWishlistUseCaseContract,
    @Named("RemoveProductsFromWishlistUseCase") val removeProductsFromWishlistUseCase: RemoveProductsFromWishlistUseCaseContract,
    @Named("MoveProductsFromWishlistToCartUseCase") val moveProductsFromWishlistToCartUseCase: MoveProductsFromWishlistToCartUseCaseContract
) : AndroidViewModel(application) {

    /**
     * Holds the saved-state keys and the message codes that are written to the error and
     * successMessage LiveData.
     */
    companion object {
        const val CURRENT_PAGE = "CURRENT_PAGE"
        /**
         * Every request in this class sends this same paging value, and reloadFavourites writes it
         * back as the current page, so nothing here ever moves past it.
         */
        val INITIAL_PAGE = PagingModel(1, 256)

        /**
         * Besides naming the initial state, this string is also the saved-state key under which
         * the screen State is stored.
         */
        const val LOADING = "LOADING"
        const val WISHLIST = "WISHLIST"
        const val ERROR = "ERROR"
        const val ERROR_REMOVING_PRODUCT = "ERROR_REMOVING_PRODUCT"
        const val ERROR_MOVING_PRODUCT_TO_CART = "ERROR_MOVING_PRODUCT_TO_CART"
        const val CURRENCY_CONFIGURATION = "CURRENCY_CONFIGURATION"
        const val SUCCESS_MESSAGE = "SUCCESS_MESSAGE"
        const val REMOVED_FROM_WISHLIST = "REMOVED_FROM_WISHLIST"
        const val MOVED_TO_CART = "MOVED_TO_CART"
    }

    private val _currentPageModel = savedStateHandle.getLiveData<PagingModel>(CURRENT_PAGE,
        INITIAL_PAGE)
    val currentPageModel: LiveData<PagingModel> = _currentPageModel

    enum class State { LOADING, SHOW_FAVS, SHOW_PLACEHOLDER }

    /**
     * Starts in LOADING until the first load finishes; because it is saved-state backed, a
     * restored instance resumes with the last state it stored.
     */
    private val _state = savedStateHandle.getLiveData(LOADING, State.LOADING)
    val state: LiveData<State> = _state

    private val _wishlist = savedStateHandle.getLiveData<Wishlist?>(WISHLIST, null)
    val wishlist: LiveData<Wishlist?> = _wishlist

    private val _error = savedStateHandle.getLiveData<String?>(ERROR, null)
    val error: LiveData<String?> = _error

    private val _successMessage = savedStateHandle.getLiveData<String?>(SUCCESS_MESSAGE, null)
    val successMessage: LiveData<String?> = _successMessage


    /*

    Public API

     */

    fun moveProductFromWishlistToCart(country: CountryConfigurationModel? = null,
                                      session: SessionModel? = null,
                                      position: Int,
                                      itemId: WishlistItemProductId) {
        // If country or session is null, this action does nothing at all: no loading state is
        // shown and no request is sent.
        viewModelScope.launch {
            country?.let { country ->
                session?.let { session ->
                    _state.value = State.LOADING
                    // The network call runs on the IO dispatcher so that it does not block the
                    // main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            val apiResponse =
                                moveProductsFromWishlistToCartUseCase.execute(
                                    MoveProductsFromWishlistGraphQLAPIInputParam(
                                        country.countryCode,
                                        session,
                                        itemId.wishlistId,
                                        listOf(itemId.wishlistItemId), INITIAL_PAGE) ).getOrThrow()
                            // LiveData.value may only be set on the main thread, so the result is
                            // published from a fresh coroutine on viewModelScope's main
                            // dispatcher.
                            viewModelScope.launch {
                                _successMessage.value = MOVED_TO_CART
                                _wishlist.value = apiResponse.wishlist
                                // The state follows the wishlist the server returns: a non-empty
                                // items list gives SHOW_FAVS, and a null or empty one gives
                                // SHOW_PLACEHOLDER; for example, moving the last item empties the
                                // list and shows the placeholder.
                                _state.value = if (apiResponse.wishlist?.itemsV2?.items?.isNotEmpty() == true) State.SHOW_FAVS else State.SHOW_PLACEHOLDER
                            }
                        } catch (e: Exception) {
                            // On failure the cached wishlist is left as it was, and the state is
                            // derived from that cached list so the screen leaves LOADING.
                            viewModelScope.launch {
                                _error.value = ERROR_MOVING_PRODUCT_TO_CART
                                _state.value = if (_wishlist.value?.itemsV2?.items?.isNotEmpty() == true) State.SHOW_FAVS else State.SHOW_PLACEHOLDER
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like moveProductFromWishlistToCart but calls the remove use case; on success the
     * returned wishlist replaces the cached one.
     */
    fun removeProductFromWishlist(country: CountryConfigurationModel? = null,
                                  session: SessionModel? = null,
                                  position: Int,
                                  itemId: WishlistItemProductId) {
        viewModelScope.launch {
            country?.let { country ->
                session?.let { session ->
                    _state.value = State.LOADING
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            val apiResponse =
                                removeProductsFromWishlistUseCase.execute(
                                    RemoveProductsFromWishlistGraphQLAPIInputParam(
                                        country.countryCode,
                                        session,
                                        itemId.wishlistId,
                                        listOf(itemId.wishlistItemId),
                                        INITIAL_PAGE) ).getOrThrow()
                            viewModelScope.launch {
                                _successMessage.value = REMOVED_FROM_WISHLIST
                                _wishlist.value = apiResponse.wishlist
                                _state.value = if (apiResponse.wishlist?.itemsV2?.items?.isNotEmpty() == true) State.SHOW_FAVS else State.SHOW_PLACEHOLDER
                            }
                        } catch (e: Exception) {
                            viewModelScope.launch {
                                _error.value = ERROR_REMOVING_PRODUCT
                                _state.value = if (_wishlist.value?.itemsV2?.items?.isNotEmpty() == true) State.SHOW_FAVS else State.SHOW_PLACEHOLDER
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for the screen; with a null country or session the state stays at whatever value
     * it already had.
     */
    fun initialLoad(country: CountryConfigurationModel? = null, session: SessionModel? = null) {
        viewModelScope.launch {
            country?.let { country ->
                session?.let { session ->
                    _state.value = State.LOADING
                    // reloadFavourites sets LOADING again and resets the page, so calling it twice
                    // in a row is harmless.
                    reloadFavourites(country, session)
                }
            }
        }
    }


    /*

    Internal API

     */

    private fun reloadFavourites(country: CountryConfigurationModel, session: SessionModel) {
        viewModelScope.launch {
            _state.value = State.LOADING
            _currentPageModel.value = INITIAL_PAGE
            // The callback runs on the IO thread, so it starts a main-scope coroutine to update
            // LiveData, and that Job is what it returns.
            loadFavsOnPage(country, session, INITIAL_PAGE) { items ->
                viewModelScope.launch {
                    _wishlist.value = items?.wishlist
                    // A failed load arrives as null, which clears the cached wishlist and shows
                    // the placeholder without setting any error code.
                    _state.value = if (items?.wishlist?.itemsV2?.items?.isNotEmpty() == true) State.SHOW_FAVS else State.SHOW_PLACEHOLDER
                }
            }
          }
    }

    /**
     * Performs one wishlist fetch for the given page and hands the unwrapped response to
     * completion on the IO dispatcher.
     */
    private fun loadFavsOnPage(country: CountryConfigurationModel,
                               session: SessionModel,
                               page: PagingModel,
                               completion: (CustomerWishlistModel?) -> Job) {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed request is passed on as null
            val apiResponse =
                getCustomerWishlistUseCase.execute(CustomerWishListGraphQLAPIInputParam(
                    country.countryCode, session, page)
                ).getOrNull()
            // completion is called off the main thread, so the caller must not touch LiveData
            // directly.
            completion(apiResponse)
        }
    }

    /**
     * The UI calls this after showing an error, so that a new observer, for example after
     * rotation, does not show the same error again.
     */
    fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }

    fun clearSuccessMessage() {
        viewModelScope.launch {
            _successMessage.value = null
        }
    }

    /**
     * Only the two action error codes map to text; any other string, including ERROR, yields null.
     */
    fun messageForError(context: Context, errorMessage: String): String? =
        if (errorMessage == ERROR_REMOVING_PRODUCT) {
            context.getString(R.string.error_removing_from_wishlist)
        } else if (errorMessage == ERROR_MOVING_PRODUCT_TO_CART) {
            context.getString(R.string.error_moving_to_cart)
        } else {
            null
        }

    /**
     * Unknown success codes give null.
     */
    fun messageForSuccess(context: Context, successCode: String): String? =
        if (successCode == MOVED_TO_CART) {
            context.getString(R.string.ok_moving_to_cart)
        } else if (successCode == REMOVED_FROM_WISHLIST) {
            context.getString(R.string.ok_removed_from_wishlist)
        } else {
            null
        }

    /**
     * Returns null if the id belongs to a different wishlist than the loaded one, or if no
     * wishlist is loaded.
     */
    fun product(product: WishlistItemProductId): Product? =
        if (product.wishlistId != wishlist.value?.id) {
            null
        } else {
            // An item matches only when both its wishlist item id and its product uid are equal;
            // for example, an item with the right id but a different product uid gives null.
            wishlist.value?.itemsV2?.items?.firstOrNull {
                it.id == product.wishlistItemId && it.product?.uid == product.productId
            }?.product
        }
}
