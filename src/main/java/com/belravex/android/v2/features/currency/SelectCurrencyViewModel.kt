/*
 * The view model backs a currency picker. It resolves the selected country and that country's
 * session, then either loads the currency configuration together with the locally stored currency,
 * or sends a chosen currency code. Results are held in LiveData backed by SavedStateHandle under
 * the companion keys. Use-case calls run on Dispatchers.IO, and every LiveData write is wrapped in
 * a new viewModelScope launch so that it runs on the main dispatcher. getHelpCenterUrl reads the
 * country and session cached by loadCurrencyConfig, so it yields null until that load has
 * finished.
 */
package com.belravex.android.v2.features.currency

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.data.usecases.configuration.CurrencyConfigurationGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseInputParam
import com.belravex.android.v2.commons.data.usecases.customer.HelpCenterURL
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.GetSessionInputParam
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.SessionModel

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectCurrencyViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("GetSelectedCountryUseCase") val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("GetSessionUseCase") val getSessionUseCase: GetSessionUseCaseContract,
    @Named("GetCurrencyConfigurationUseCase") val getCurrencyConfigurationUseCase: GetCurrencyConfigurationUseCaseContract,
    @Named("SetCurrencyConfigurationUseCase") val setCurrencyConfigurationUseCase: SetCurrencyConfigurationUseCaseContract,
    @Named("CurrencyLocalProvider") val currencyLocalProvider: CurrencyLocalProviderContract,
    @Named("GetHelpCenterURLUseCase") val getHelpCenterURLUseCase: GetHelpCenterURLUseCaseContract) : AndroidViewModel(
    application,
) {

    /**
     * Observables
     */
    private val _loading = savedStateHandle.getLiveData(LOADING, false)
    /**
     * Starts false. It is set to true only after a country and a session have both been resolved.
     */
    val loading: LiveData<Boolean> = _loading

    private val _selectedCountry = savedStateHandle.getLiveData<CountryConfigurationModel?>(SELECTED_COUNTRY, null)
    val selectedCountry: LiveData<CountryConfigurationModel?> = _selectedCountry

    /**
     * Despite the key name, this entry holds the whole SessionModel, not an id.
     */
    private val _currentSession = savedStateHandle.getLiveData<SessionModel?>(CURRENT_SESSION_ID, null)
    val currentSession: LiveData<SessionModel?> = _currentSession

    private val _currencyConfig = savedStateHandle.getLiveData<CurrencyConfigurationModel?>(CURRENCIES_CONFIG, null)
    val currencyConfig: LiveData<CurrencyConfigurationModel?> = _currencyConfig

    private val _selectedCurrency = savedStateHandle.getLiveData<LocalCurrencyConfigurationModel?>(SELECTED_CURRENCY, null)
    val selectedCurrency: LiveData<LocalCurrencyConfigurationModel?> = _selectedCurrency

    /**
     * Methods
     */
    fun loadCurrencyConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            // If no country is found, the coroutine stops silently: loading is never raised and no
            // LiveData changes.
            val country = getSelectedCountryUseCase.execute().getOrNull() ?: return@launch
            val countryCode = country.countryCode
            // The same silent stop happens when the session lookup fails or returns no session.
            val session = getSessionUseCase.execute(GetSessionInputParam(countryCode)).getOrNull()?.session ?: return@launch
            val countryVersion = country.getVersion()

            viewModelScope.launch {
                _loading.value = true
            }

            // getOrNull turns a failed request into null, and that null is still written at the
            // end, clearing any configuration loaded earlier.
            val currencyConfig = getCurrencyConfigurationUseCase.execute(
                CurrencyConfigurationGraphQLAPIInputParam(
                    countryUrl = countryVersion.url,
                    countryCode = countryCode,
                    session = session,
                )
            ).getOrNull()

            val selectedCurrency = currencyLocalProvider.fetch()

            // All five values are set in one main-thread block, so observers never see loading
            // cleared before the new country, session, configuration and currency are in place.
            viewModelScope.launch {
                _selectedCountry.value = country
                _currentSession.value = session
                _currencyConfig.value = currencyConfig
                _selectedCurrency.value = selectedCurrency
                _loading.value = false
            }
        }
    }

    /**
     * The callback is invoked on an IO thread, so callers must switch to the main thread before
     * touching views.
     */
    fun getHelpCenterUrl(callback: ((httpsUrl: HelpCenterURL?) -> Unit)) {
        viewModelScope.launch(Dispatchers.IO) {
            // These values are filled only by loadCurrencyConfig. Before that load has completed,
            // both are null.
            val countryCode = _selectedCountry.value?.countryCode
            val session = _currentSession.value

            // A missing country or session short-circuits to a null result without any network
            // call.
            if (countryCode == null || session == null) {
                callback(null)
                return@launch
            }

            val urls = getHelpCenterURLUseCase.execute(
                GetHelpCenterURLUseCaseInputParam(
                    countryCode = countryCode,
                    session = session,
                )
            ).getOrNull()

            // Receives null when the use case fails.
            callback(urls)
        }
    }

    /**
     * Country and session are fetched again here rather than taken from the cached LiveData, so
     * this method does not depend on loadCurrencyConfig having run.
     */
    fun selectCurrency(currencyCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val country = getSelectedCountryUseCase.execute().getOrNull() ?: return@launch
            val countryCode = country.countryCode
            val session = getSessionUseCase.execute(GetSessionInputParam(countryCode)).getOrNull()?.session ?: return@launch
            val countryVersion = country.getVersion()

            viewModelScope.launch {
                _loading.value = true
            }

            val selectedCurrency = setCurrencyConfigurationUseCase.execute(
                SetCurrencyConfigurationGraphQLAPIInputParam(
                    countryUrl = countryVersion.url,
                    countryCode = countryCode,
                    session = session,
                    currencyCode = currencyCode,
                )
            ).getOrNull()

            viewModelScope.launch {
                // Only a successful result replaces the selection. On failure the previous
                // currency stays, but loading is still cleared.
                selectedCurrency?.let {
                    _selectedCurrency.value = it
                }
                _loading.value = false
            }
        }
    }

    companion object {
        const val TAG = "SelectCurrency.ViewModel"

        /**
         * These strings are the SavedStateHandle keys. Renaming one means state saved under the
         * old key is no longer read back.
         */
        const val LOADING = "LOADING"
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
        const val CURRENT_SESSION_ID = "CURRENT_SESSION_ID"
        const val CURRENCIES_CONFIG = "CURRENCIES_CONFIG"
        const val SELECTED_CURRENCY = "SELECTED_CURRENCY"
    }
}
