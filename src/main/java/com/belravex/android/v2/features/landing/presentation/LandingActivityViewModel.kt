/*
 * Holds the landing screen's state: the selected country, the landing configuration, a loading
 * flag and an error message. Each is LiveData backed by SavedStateHandle, so values survive
 * process recreation. initialLoad reads the stored country and fetches the configuration on the IO
 * dispatcher, then publishes that country only after the fetch ends. Background coroutines never
 * write LiveData directly; every write is relaunched on viewModelScope's main dispatcher.
 * didSelectACountryCode looks up a code among the loaded configuration's countries, stores the
 * match and publishes it.
 */
package com.belravex.android.v2.features.landing.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.base.exceptions.LandingConfigurationException
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.LandingConfigurationRequest
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LandingActivityViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Named("SetSelectedCountryUseCase") val setSelectedCountryUseCase: SetSelectedCountryUseCaseContract,
    @Named("GetSelectedCountryUseCase") val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("GetConfigurationUseCase") private val getConfigurationUseCase: GetConfigurationUseCaseContract
) : AndroidViewModel(application) {
    companion object {
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
        const val LANDING_CONFIGURATION = "LANDING_CONFIGURATION"
        const val LOADING = "LOADING"
        const val ERROR = "ERROR"
    }

    /**
     * Starts as null until a stored or chosen country is published.
     */
    private val _selectedCountry = savedStateHandle.getLiveData<CountryConfigurationModel?>(
        SELECTED_COUNTRY,
        null
    )
    val selectedCountry: LiveData<CountryConfigurationModel?> = _selectedCountry

    private val _landingConfigurationModel =
        savedStateHandle.getLiveData<LandingConfigurationModel?>(LANDING_CONFIGURATION, null)
    val landingConfigurationModel: LiveData<LandingConfigurationModel?> =
        _landingConfigurationModel

    /**
     * Starts true, so the screen shows loading before initialLoad has run.
     */
    private val _loading = savedStateHandle.getLiveData(LOADING, true)
    val loading: LiveData<Boolean> = _loading

    private val _error = savedStateHandle.getLiveData<String?>(ERROR, null)
    val error: LiveData<String?> = _error


    /**
     * The optional function runs in the same main coroutine right after the flag is set, so it
     * already sees loading as true.
     */
    private fun startLoading(function: (() -> Unit)? = null) {
        viewModelScope.launch {
            _loading.value = true
            function?.invoke()
        }
    }

    private fun stopLoading() {
        viewModelScope.launch {
            _loading.value = false
        }
    }

    /**
     * Setting LiveData.value needs the main thread, which is why IO coroutines call these
     * launch-wrapped setters instead of writing the value themselves.
     */
    internal fun setSelectedCountry(selectedCountry: CountryConfigurationModel) {
        viewModelScope.launch {
            _selectedCountry.value = selectedCountry
        }
    }

    private fun setLandingConfiguration(landingConfiguration: LandingConfigurationModel) {
        viewModelScope.launch {
            _landingConfigurationModel.value = landingConfiguration
        }
    }

    /**
     * A failed read yields a null country and nothing is published. A stored country appears only
     * after the configuration fetch finishes, whether the fetch succeeded or failed.
     */
    fun initialLoad() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getSelectedCountryUseCase.execute()
            val country = result.getOrNull()
            fetchLandingConfiguration {
                if (country != null) {
                    setSelectedCountry(country)
                }
            }
        }
    }

    private fun fetchLandingConfiguration(callback: () -> Unit) {
        startLoading()
        viewModelScope.launch(Dispatchers.IO) {

            val result = getConfigurationUseCase.execute(
                LandingConfigurationRequest(true)
            )
            // On a non-null value this sets the configuration, clears the error, stops loading,
            // runs the callback and returns early, skipping the failure path below.
            result.getOrNull()?.let {
                setLandingConfiguration(it)
                clearError()
                stopLoading()
                callback()
                return@launch
            }

            // A success holding null sets no error and keeps any earlier message, but it still
            // stops loading and runs the callback.
            if (result.isFailure) {
                setError(LandingConfigurationException())
            }
            stopLoading()
            callback()
        }
    }

    /**
     * Nothing happens if no configuration is loaded or no country matches the code. A match is
     * persisted through the use case before it is published.
     */
    fun didSelectACountryCode(countryCode: String) {
        val country = landingConfigurationModel.value?.countries?.firstOrNull {
            it.countryCode == countryCode
        }
        if (country != null) {
            viewModelScope.launch(Dispatchers.IO) {
                setSelectedCountryUseCase.execute(country)
                setSelectedCountry(country)
            }
        }
    }

    private fun setError(exception: Exception) {
        viewModelScope.launch {
            // This stores the exception's localizedMessage, which is nullable, so a failure can
            // leave error null.
            _error.value = exception.localizedMessage
        }
    }

    private fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }

    fun setLoading(state: Boolean) {
        viewModelScope.launch {
            _loading.value = state
        }
    }

    /**
     * Clears only the published value; the country stored through setSelectedCountryUseCase is not
     * changed here.
     */
    fun discardCountrySelection() {
        viewModelScope.launch {
            _selectedCountry.value = null
        }
    }
}
