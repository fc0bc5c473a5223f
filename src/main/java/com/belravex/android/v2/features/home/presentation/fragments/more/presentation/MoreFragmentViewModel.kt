/*
 * Loads the signed-in customer's details for a screen and exposes them with a loading flag, both
 * kept in the SavedStateHandle so they persist across recreation. load marks the state LOADING on
 * the main thread, then hands off to loadUserInfo, which runs the use case on the IO dispatcher
 * and reports back through a callback that returns to the main thread to publish the results.
 */
package com.belravex.android.v2.features.home.presentation.fragments.more.presentation

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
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

class MoreFragmentViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("SetSessionUseCase") val setSessionUseCase: SetSessionUseCaseContract,
    @Named("GetCustomerInfoUseCase") val getCustomerInfoUseCase: GetCustomerInfoUseCaseContract
) : AndroidViewModel(application) {

    enum class AccountViewState {LOADING, LOADED }

    companion object {const val STATE = "STATE"}

    @VisibleForTesting
    private val _customerInfo = savedStateHandle.getLiveData<CustomerInfoModel?>("CUSTOMER_INFO", null)
    val customerInfo: LiveData<CustomerInfoModel?> get() = _customerInfo

    @VisibleForTesting
    private val _state = savedStateHandle.getLiveData(STATE, AccountViewState.LOADING)

    val state: LiveData<AccountViewState>
        get() : LiveData<AccountViewState> = _state

    /**
     * If country or session is null, the coroutine returns right after setting LOADING. The state
     * then stays LOADING and customerInfo keeps its previous value.
     */
    fun load(country: CountryConfigurationModel? = null, session: SessionModel? = null) {

        viewModelScope.launch {
            _state.value = AccountViewState.LOADING

            val countryValue = country ?: return@launch
            val sessionValue = session ?: return@launch

            loadUserInfo(countryValue.countryCode, sessionValue) {
                // The callback arrives on an IO thread, so this relaunch onto viewModelScope sets
                // the LiveData values from the main thread. A failed request stores null and still
                // marks the state LOADED.
                viewModelScope.launch {

                    _customerInfo.value = it
                    _state.value = AccountViewState.LOADED
                }
            }
        }
    }

    // The completion handler receives null when the request fails.
    private fun loadUserInfo(
        isoCountry: String,
        session: SessionModel,
        completionHandler: (customerInfoModel: CustomerInfoModel?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = GetCustomerGraphQLAPIInputParam(isoCountry, session)
            // getOrNull turns a failed result into null for the callback.
            val resultResponse = getCustomerInfoUseCase.execute(params)
            completionHandler(resultResponse.getOrNull())
        }
    }
}
