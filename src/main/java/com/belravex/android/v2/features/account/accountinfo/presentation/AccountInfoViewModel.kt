/*
 * Holds the account-info screen's data in LiveData backed by SavedStateHandle, so the values are
 * restored under fixed keys when the view model is recreated. A caller starts it with initialLoad,
 * passing a session and country. A customer that is passed in is shown at once; otherwise
 * loadCustomerInfo fetches one through the injected use case. The screen observes state to switch
 * between loading, loaded and error, and observes customerInfo for the data.
 */
package com.belravex.android.v2.features.account.accountinfo.presentation

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CustomerInfoModel
import com.belravex.android.v2.commons.model.SessionModel

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch

class AccountInfoViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named(value = "GetCustomerInfoUseCase")
    val getCustomerInfoUseCase: GetCustomerInfoUseCaseContract
) : AndroidViewModel(application) {

    /**
     * Saved-state keys shared with callers; the country, session and error fields use literal keys
     * instead.
     */
    companion object {
        const val CUSTOMER_INFO = "CUSTOMER_INFO"
        const val HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION"
        const val STATE = "STATE"
    }

    private val _selectedCountry: MutableLiveData<CountryConfigurationModel?> =
        savedStateHandle.getLiveData("SELECTED_COUNTRY", null)
    val selectedCountry: LiveData<CountryConfigurationModel?> = _selectedCountry

    private val _currentSession: MutableLiveData<SessionModel?> =
        savedStateHandle.getLiveData("CURRENT_SESSION_ID", null)
    val currentSession: LiveData<SessionModel?> = _currentSession

    private val _customerInfo: MutableLiveData<CustomerInfoModel?> =
        savedStateHandle.getLiveData(CUSTOMER_INFO, null)
    val customerInfo: LiveData<CustomerInfoModel?> = _customerInfo

    private val _error: MutableLiveData<String?> =
        savedStateHandle.getLiveData("ERROR", null)
    val error: LiveData<String?> = _error

    /**
     * Starts as true when nothing is saved, and no method in this class changes it.
     */
    private val _hasInternetConnection: MutableLiveData<Boolean?> =
        savedStateHandle.getLiveData(HAS_INTERNET_CONNECTION, true)
    val hasInternetConnection: LiveData<Boolean?> = _hasInternetConnection


    /**
     * Starts as LOADING when no saved value exists, so the screen shows loading until initialLoad
     * settles the state.
     */
    private val _state: MutableLiveData<ViewState> =
        savedStateHandle.getLiveData(STATE, ViewState.LOADING)
    val state: LiveData<ViewState> = _state

    fun initialLoad(
        session: SessionModel,
        country: CountryConfigurationModel,
        customer: CustomerInfoModel? = null
    ) {
        viewModelScope.launch {
            _selectedCountry.value = country
            _currentSession.value = session
            // A customer already in hand skips the fetch and goes straight to LOADED.
            if (customer != null) {
                _customerInfo.value = customer
                _state.value = ViewState.LOADED
            } else {
                _state.value = ViewState.LOADING
                loadCustomerInfo(country, session)
            }

        }
    }

    private fun loadCustomerInfo(
        country: CountryConfigurationModel,
        session: SessionModel
    ) {
        viewModelScope.launch {
            _state.value = ViewState.LOADING

            val result = getCustomerInfoUseCase.execute(
                GetCustomerGraphQLAPIInputParam(
                    country.countryCode,
                    session
                )
            )
            // Any call that ends with getOrNull returning null leaves customerInfo null and the
            // state ERROR; _error is not set on this path.
            val data = result.getOrNull()
            viewModelScope.launch {
                System.out.print(data)
                _customerInfo.value = data
                // For example, a fetched customer gives LOADED, while a null result gives ERROR.
                _state.value = when (data) {
                    null -> ViewState.ERROR
                    else -> ViewState.LOADED
                }
            }

        }
    }


    /**
     * The screen states that _state moves between.
     */
    enum class ViewState() {
        LOADING,
        ERROR,
        LOADED
    }
}
