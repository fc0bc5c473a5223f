/*
 * Drives a screen that edits a customer's first and last names. initialLoad records the country
 * and session and either uses a supplied customer or fetches one through loadCustomerInfo. save
 * checks the names, runs the update use case on the IO dispatcher, and reports the result through
 * LiveData and a completion callback. All observable values are kept in SavedStateHandle-backed
 * LiveData under string keys. save reads the country and session that initialLoad wrote, so
 * initialLoad must run first; otherwise save ends with GENERAL_ERROR.
 */
package com.belravex.android.v2.features.account.update.names.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.SessionModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateUserNamesViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("GetBasicCustomerInfoUseCase") val getBasicCustomerInfoUseCase: GetBasicCustomerInfoUseCaseContract,
    @Named("UpdateBasicCustomerInfoUseCase") val updateBasicCustomerInfoUseCase: UpdateBasicCustomerInfoUseCaseContract,
) : AndroidViewModel(application) {

    /**
     * LOADING lasts until a customer is known. ERROR is set only when the fetch yields null.
     * LOADED is set once data is present and again after any save finishes. SAVING lasts while the
     * update runs.
     */
    enum class ViewState {
        LOADING,
        ERROR,
        LOADED,
        SAVING
    }

    private val _selectedCountry: MutableLiveData<CountryConfigurationModel?> =
        savedStateHandle.getLiveData("SELECTED_COUNTRY", null)
    val selectedCountry: LiveData<CountryConfigurationModel?> = _selectedCountry

    private val _currentSession: MutableLiveData<SessionModel?> =
        savedStateHandle.getLiveData("CURRENT_SESSION_ID", null)
    val currentSession: LiveData<SessionModel?> = _currentSession

    internal val _customerInfo: MutableLiveData<BasicCustomerInfoModel?> = savedStateHandle.getLiveData(CUSTOMER_INFO, null)
    val customerInfo: LiveData<BasicCustomerInfoModel?> = _customerInfo

    internal val _error: MutableLiveData<String?> = savedStateHandle.getLiveData("ERROR", null)
    val error: LiveData<String?> = _error

    /**
     * Defaults to true when the handle holds no value under this key.
     */
    private val _hasInternetConnection: MutableLiveData<Boolean> = savedStateHandle.getLiveData(HAS_INTERNET_CONNECTION, true)
    val hasInternetConnection: LiveData<Boolean> = _hasInternetConnection

    /**
     * Starts as LOADING when the handle has no stored state.
     */
    internal val _state: MutableLiveData<ViewState> = savedStateHandle.getLiveData(STATE, ViewState.LOADING)
    val state: LiveData<ViewState> = _state

    /**
     * Country and session are stored before the branch so save can read them later; a non-null
     * customer skips the network fetch entirely.
     */
    fun initialLoad(session: SessionModel, country: CountryConfigurationModel, customer: BasicCustomerInfoModel?) {
        viewModelScope.launch {
            _selectedCountry.value = country
            _currentSession.value = session
            if (customer != null) {
                _customerInfo.value = customer
                _state.value = ViewState.LOADED
            } else {
                _state.value = ViewState.LOADING
                loadCustomerInfo(country, session)
            }
        }
    }

    private fun loadCustomerInfo(country: CountryConfigurationModel, session: SessionModel) {
        viewModelScope.launch {
            _state.value = ViewState.LOADING

            val input = GetCustomerGraphQLAPIInputParam(
                country.countryCode,
                session
            )
            // getOrNull turns any failure from the use case into null, which the next step maps to
            // ERROR and a null customerInfo.
            val result = getBasicCustomerInfoUseCase.execute(input).getOrNull()
            viewModelScope.launch {
                _customerInfo.value = result
                _state.value = if (result != null) ViewState.LOADED else ViewState.ERROR
            }
        }
    }

    /**
     * Checks run in this order: empty first name, empty last name, then missing country or
     * session. Each failed check sets its own error code and calls completion(false) straight
     * away. isEmpty only rejects "", so a first name of "  " passes and is sent as is.
     */
    fun save(firstName: String, lastName: String, completion: (Boolean) -> Unit) {
        if (firstName.isEmpty()) {
            viewModelScope.launch { _error.value = FIRST_NAME_ERROR }
            completion(false)
            return
        }

        if (lastName.isEmpty()) {
            viewModelScope.launch { _error.value = LAST_NAME_ERROR }
            completion(false)
            return
        }

        val country = _selectedCountry.value
        val session = _currentSession.value
        if (country == null || session == null) {
            viewModelScope.launch { _error.value = GENERAL_ERROR }
            completion(false)
            return
        }

        viewModelScope.launch {
            _state.value = ViewState.SAVING
            // The update call runs off the main dispatcher.
            viewModelScope.launch(Dispatchers.IO) {
                val input = UpdateBasicCustomerGraphQLAPIInputParam(
                    country.countryCode,
                    session,
                    firstName,
                    lastName,
                )
                val result = updateBasicCustomerInfoUseCase.execute(input).getOrNull()
                // LiveData values are set back on the main dispatcher
                viewModelScope.launch {
                    // On success, error is cleared and customerInfo is replaced by the returned
                    // model. On failure, the previous customerInfo is kept and SAVING_ERROR is
                    // set. State goes back to LOADED in both cases, never ERROR.
                    _error.value = if (result != null) null else SAVING_ERROR
                    if (result != null) _customerInfo.value = result
                    _state.value = ViewState.LOADED
                }
                // completion runs on the IO coroutine, not the main thread, and can run before the
                // LiveData updates launched just above.
                completion(result != null)
            }
        }
    }

    companion object {

        /**
         * Keys for SavedStateHandle; the other keys in this class are written inline.
         */
        const val CUSTOMER_INFO = "CUSTOMER_INFO"
        const val HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION"
        const val STATE = "STATE"

        /**
         * Codes that save writes into error, which holds null after a successful save.
         */
        const val FIRST_NAME_ERROR = "FIRST_NAME_ERROR"
        const val LAST_NAME_ERROR = "LAST_NAME_ERROR"
        const val SAVING_ERROR = "SAVING_ERROR"
        const val GENERAL_ERROR = "GENERAL_ERROR"

    }

}
