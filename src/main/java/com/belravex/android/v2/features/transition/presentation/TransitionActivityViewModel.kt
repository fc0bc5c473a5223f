/*
 * Loads the landing configuration off the main thread and exposes loading, error and configuration
 * state as LiveData backed by SavedStateHandle, so the values survive process death. A caller
 * invokes initialload with optional transition data, which leads to fetchLandingConfiguration.
 * That method marks loading and runs the use case on the IO dispatcher. On a non-null
 * configuration it stores the transition data in SessionStore, publishes the configuration and
 * clears the error. Each LiveData write is relaunched on viewModelScope's main dispatcher, because
 * the work runs on IO.
 */
package com.belravex.android.v2.features.transition.presentation

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.exceptions.LandingConfigurationException
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.LandingConfigurationRequest
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.commons.model.TransitionDataModel

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Presentation ViewModel for TransitionActivity.
 * 
 * Responsibilities:
 * - Managing UI state (loading, error, landing configuration)
 * - Loading the landing configuration through the injected use case
 * - Storing the transition data in the SessionStore
 * - SavedStateHandle for process death survival
 */
class TransitionActivityViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Named("GetConfigurationUseCase")
    private val getConfigurationUseCase: GetConfigurationUseCaseContract,
) : AndroidViewModel(application) {
    
    /**
     * Keys into SavedStateHandle; renaming one loses the value saved under the old name on
     * restore.
     */
    companion object {
        const val LOADING = "LOADING"
        const val ERROR = "ERROR"
        const val LANDING_CONFIGURATION = "LANDING_CONFIGURATION"
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
    }
    
    /**
     * Starts as true unless a restored value exists, so a first observer sees loading before any
     * fetch runs.
     */
    private val _loading = savedStateHandle.getLiveData(LOADING, true)
    val loading: LiveData<Boolean> = _loading
    
    private val _error = savedStateHandle.getLiveData<String?>(ERROR, null)
    val error: LiveData<String?> = _error
    
    /**
     * Whatever is assigned here goes into the saved-state Bundle, so the model must be a type
     * SavedStateHandle can persist.
     */
    private val _landingConfigurationModel =
        savedStateHandle.getLiveData<LandingConfigurationModel?>(LANDING_CONFIGURATION, null)
    val landingConfigurationModel: LiveData<LandingConfigurationModel?> = _landingConfigurationModel
    
    /**
     * The empty callback means nothing waits for completion; fetchLandingConfiguration launches
     * its own IO coroutine and returns at once.
     */
    fun initialload(transitionDataModel: TransitionDataModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchLandingConfiguration(transitionDataModel) {
            
            }
        }
    }
    
    private fun fetchLandingConfiguration(transition: TransitionDataModel?, onResult: () -> Unit) {
        startLoading()
        
        viewModelScope.launch(Dispatchers.IO) {
            val result = getConfigurationUseCase.execute(LandingConfigurationRequest(true))
            // Null covers both a failed result and a success carrying no configuration; the else
            // branch tells them apart.
            val landingConfigModel = result.getOrNull()
            if (landingConfigModel != null) {
                // Transition data is saved only after a configuration arrives, so a failed fetch
                // leaves SessionStore unchanged.
                transition.setTransitionData()
                landingConfigModel.setLandingConfiguration()
                clearError()
                onResult()
            } else {
                // A successful result without a configuration is not reported as an error
                if (result.isFailure) {
                    setError(LandingConfigurationException())
                }
                // onResult runs on every path: success, failure or empty success.
                onResult()
            }
        }
    }
    
    /**
     * A null receiver does nothing; otherwise the version is stored against the country code
     * already held in SessionStore, so that code must be set before this runs.
     */
    private fun TransitionDataModel?.setTransitionData() {
        this?.let { data ->
            SessionStore.setCountryVersion(data.version, SessionStore.getCountryCode())
            SessionStore.setTransitionUrl(data.url)
        }
    }
    
    /**
     * onStartLoading, when given, runs on the main thread right after the flag is set.
     */
    private fun startLoading(onStartLoading: (() -> Unit)? = null) {
        viewModelScope.launch {
            _loading.value = true
            onStartLoading?.invoke()
        }
    }
    
    /**
     * The receiver, possibly null, replaces any restored configuration.
     */
    private fun LandingConfigurationModel?.setLandingConfiguration() {
        viewModelScope.launch {
            _landingConfigurationModel.value = this@setLandingConfiguration
        }
    }
    
    private fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }
    
    /**
     * Posted to the main-thread scope because LiveData.value may only be set on the main thread,
     * and this is called from the IO coroutine; an exception without a message is named by its class.
     */
    private fun setError(exception: Exception) {
        viewModelScope.launch {
            _error.value = exception.localizedMessage ?: exception.javaClass.simpleName
        }
    }
}
