/*
 * Keeps the account screen's state in a view model backed by SavedStateHandle, so customer info,
 * error text, connection flag, screen state and a web view bundle are restored with the saved
 * state. userMayBeLoggedIn is the main path: with both a country and a session it fetches customer
 * info on the IO dispatcher through loadUserInfo. It then stores the result on the main
 * dispatcher, moves the state to SHOWING_ACCOUNT_HOME or SHOWING_LOGIN, and reports success
 * through the callback. logOut and processActivityResult reset the state to LOGOUT or
 * CHECK_SESSION, which callers observe through the state LiveData.
 */
package com.belravex.android.v2.features.home.presentation.fragments.account

import android.app.Activity.RESULT_OK
import android.app.Application
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CustomerInfoModel
import com.belravex.android.v2.commons.model.SessionModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountFragmentViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("SetSessionUseCase") val setSessionUseCase: SetSessionUseCaseContract,
    @Named("GetCustomerInfoUseCase") val getCustomerInfoUseCase: GetCustomerInfoUseCaseContract
): AndroidViewModel(application) {
    /**
     * Keys into savedStateHandle; each one names both a stored value and the LiveData built on it.
     */
    companion object {
        const val CUSTOMER_INFO = "CUSTOMER_INFO"
        const val HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION"
        const val STATE = "STATE"
        const val DID_FINISHED_LOADING_WEBVIEW = "DID_FINISHED_LOADING_WEBVIEW"
        const val WEB_VIEW_STATE = "WEB_VIEW_STATE"
    }
    /**
     * Each LiveData here comes from savedStateHandle.getLiveData, so setting its value also
     * updates the saved state under that key; the second argument applies only when nothing is
     * stored yet.
     */
    private val _customerInfo: MutableLiveData<CustomerInfoModel?> =
        savedStateHandle.getLiveData<CustomerInfoModel?>(CUSTOMER_INFO, null)
    val customerInfo: LiveData<CustomerInfoModel?> = _customerInfo
    private val _error: MutableLiveData<String?> =
        savedStateHandle.getLiveData<String?>("ERROR", null)
    val error: LiveData<String?> = _error
    private val _hasInternetConnection: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData<Boolean>(HAS_INTERNET_CONNECTION, true)
    val hasInternetConnection: LiveData<Boolean> = _hasInternetConnection
    /**
     * Starts at CHECK_SESSION until a session check, logout or activity result moves it.
     */
    private val _state: MutableLiveData<AccountViewState> =
        savedStateHandle.getLiveData<AccountViewState>(STATE, AccountViewState.CHECK_SESSION)
    val state: LiveData<AccountViewState> = _state
    private val _didFinishedLoadingWebView: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData<Boolean>(DID_FINISHED_LOADING_WEBVIEW, false)

    /**
     * Stored under WEB_VIEW_STATE and read back by webViewState, which is null until the first
     * save.
     */
    fun saveWebViewState(state: Bundle) {
        savedStateHandle[WEB_VIEW_STATE] = state
    }

    val webViewState: Bundle?
        get() = savedStateHandle[WEB_VIEW_STATE]

    fun setError(error: String) {
        viewModelScope.launch {
            _error.value = error
        }
    }

    fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }

    enum class AccountViewState {
        LOGOUT,
        CHECK_SESSION,
        SHOWING_LOGIN,
        SHOWING_ACCOUNT_HOME
    }

    /**
     * If country or session is null, no fetch happens and the callback receives false.
     */
    fun userMayBeLoggedIn(
        country: CountryConfigurationModel? = null,
        session: SessionModel? = null,
        silent: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (session != null && country != null) {
                // Only a non-silent load with no cached customer info shows CHECK_SESSION, so
                // reloads keep the current screen visible.
                if (_customerInfo.value == null && !silent) {
                    viewModelScope.launch {
                        _state.value = AccountViewState.CHECK_SESSION
                    }
                }
                // The completion handler runs on the IO dispatcher, so the LiveData writes are
                // launched back onto viewModelScope's main dispatcher.
                loadUserInfo(country.countryCode, session) { customerInfo ->
                    viewModelScope.launch {
                        _customerInfo.value = customerInfo
                        // Setting a LiveData value notifies observers even when it is unchanged,
                        // so these checks skip redundant emissions; for example, a null result
                        // while already SHOWING_LOGIN leaves the state alone.
                        if (customerInfo != null && _state.value != AccountViewState.SHOWING_ACCOUNT_HOME) {
                            _state.value = AccountViewState.SHOWING_ACCOUNT_HOME
                        } else if (customerInfo == null && _state.value != AccountViewState.SHOWING_LOGIN) {
                            _state.value = AccountViewState.SHOWING_LOGIN
                        }
                        // The callback runs after the state update and receives true only when
                        // customer info was returned.
                        viewModelScope.launch(Dispatchers.Main) {
                            callback?.invoke(customerInfo != null)
                        }
                    }
                }
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }
        }
    }

    /**
     * A failed use-case Result becomes null through getOrNull, which userMayBeLoggedIn treats as
     * not logged in.
     */
    private fun loadUserInfo(countryCode: String, session: SessionModel, completionHandler: (CustomerInfoModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            completionHandler(
                getCustomerInfoUseCase.execute(GetCustomerGraphQLAPIInputParam(countryCode, session))
                    .getOrNull()
            )
        }
    }

    /**
     * Clearing the cached info means the next non-silent userMayBeLoggedIn shows CHECK_SESSION
     * again.
     */
    fun logOut() {
        viewModelScope.launch {
            _state.value = AccountViewState.LOGOUT
            _customerInfo.value = null
            _error.value = null
        }
    }

    /**
     * Falls back to false when no flag is stored.
     */
    fun didFinishedLoadingWebView(): Boolean {
        return _didFinishedLoadingWebView.value ?: false
    }

    fun setDidFinishedLoadingWebView(state: Boolean) {
        viewModelScope.launch {
            _didFinishedLoadingWebView.value = state
        }
    }

    /**
     * On RESULT_OK the state is set to CHECK_SESSION before completion runs, so the caller sees
     * the new state; any other result code calls completion at once and leaves the state
     * unchanged.
     */
    fun processActivityResult(activityResult: ActivityResult, completion: () -> Unit) {
        if (activityResult.resultCode == RESULT_OK) {
            viewModelScope.launch {
                _state.value = AccountViewState.CHECK_SESSION
                completion.invoke()
            }
        } else {
            completion.invoke()
        }
    }

}
