/*
 * Loads the landing configuration for the force-update screen and exposes it as LiveData.
 * initialLoad starts a coroutine that launches another on the IO dispatcher to run the use case. A
 * successful result is passed to setLandingConfiguration, which assigns it from a viewModelScope
 * coroutine; a failed result leaves the value unchanged. The value is kept in SavedStateHandle
 * under LANDING_CONFIGURATION.
 */
package com.belravex.android.v2.features.forceupdate.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.LandingConfigurationRequest
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForceUpdateActivityViewModel @Inject constructor (
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Named("GetConfigurationUseCase")
    private val getConfigurationUseCase:
    GetConfigurationUseCaseContract
) : AndroidViewModel(application) {

    companion object {
        const val LOADING = "LOADING"
        const val ERROR = "ERROR"
        const val LANDING_CONFIGURATION = "LANDING_CONFIGURATION"
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
    }

    private
    /**
     * Defaults to null, meaning not loaded yet; the activity reads null as the signal to keep its
     * button disabled.
     */
    val _landingConfigurationModel = savedStateHandle.getLiveData<LandingConfigurationModel?>(LANDING_CONFIGURATION, null)
    val landingConfigurationModel : LiveData<LandingConfigurationModel?> = _landingConfigurationModel


    /**
     * Uses viewModelScope's default main dispatcher because LiveData.value may only be set on the
     * main thread, while the fetch that calls this runs on IO.
     */
    private fun setLandingConfiguration(landingConfiguration: LandingConfigurationModel) {
        viewModelScope.launch {
            _landingConfigurationModel.value = landingConfiguration
        }
    }

    fun initialLoad() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchLandingConfiguration {
            }
        }

    }

    private fun fetchLandingConfiguration(callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getConfigurationUseCase.execute(LandingConfigurationRequest(true)).getOrNull()?.let {
                setLandingConfiguration(it)
                callback()
            } ?: run {
                callback()
            }
        }
    }

}
