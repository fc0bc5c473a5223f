/*
 * Runs the splash screen's startup: it loads the saved country choice and the landing
 * configuration on an IO coroutine and publishes them through LiveData. That LiveData is backed by
 * SavedStateHandle, so the values survive when the process is recreated. initialLoad is the entry
 * point and starts load only when either value is missing. load reads both use cases and, if no
 * valid country is stored, falls back to matching the session country code. It then refreshes the
 * Firebase token, saves and publishes the country, and clears the loading flag. When SessionStore
 * debug mode is on, every URL is rewritten to the session's country base URL.
 */
package com.belravex.android.v2.features.splash.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.configuration.LandingConfigurationRequest
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.VersionModel
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Named("SetSelectedCountryUseCase") val setSelectedCountryUseCase: SetSelectedCountryUseCaseContract,
    @Named("GetSelectedCountryUseCase") val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("GetConfigurationUseCase") private val getConfigurationUseCase: GetConfigurationUseCaseContract,
    @Named("StoreNotificationUseCase") private val storeNotificationUseCaseContract: StoreNotificationUseCaseContract,
) : AndroidViewModel(application) {

    // region Observables

    private val _selectedCountry = savedStateHandle.getLiveData<CountryConfigurationModel?>(SELECTED_COUNTRY, null)
    val selectedCountry: LiveData<CountryConfigurationModel?> = _selectedCountry
    private val _landingConfigurationModel =
        savedStateHandle.getLiveData<LandingConfigurationModel?>(LANDING_CONFIGURATION, null)
    val landingConfiguration: LiveData<LandingConfigurationModel?> = _landingConfigurationModel
    private val _error = savedStateHandle.getLiveData<String?>(ERROR, null)
    val error: LiveData<String?> = _error
    /**
     * Defaults to true so observers show loading from the start, before load has launched
     * anything.
     */
    private val _loading = savedStateHandle.getLiveData<Boolean?>(LOADING, true)
    val loading: LiveData<Boolean?> = _loading

    // endregion

    // region Functions
    private fun startLoading(function: (() -> Unit)? = null) {
        // viewModelScope runs on the main dispatcher, so the flag and the optional callback are
        // set on the main thread even when called from the IO coroutine; the callback runs only
        // after the flag is set.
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
     * load calls this from Dispatchers.IO, and the launch moves the LiveData write onto the main
     * thread.
     */
    private fun setSelectedCountry(country: CountryConfigurationModel) {
        viewModelScope.launch {
            if (SessionStore.isDebugEnabled()) {
                val newCountryBaseUrl: String = SessionStore.getCountryBaseUrl()
                // Each version's own url is swapped for the base URL inside every derived URL. For
                // example, url "A" with homeUrl "A/home" and base "B" gives "B/home". A null
                // sessionUrl stays null, and helpUrl is kept unchanged.
                _selectedCountry.value = country.copy(
                    versions = country.versions.map { version ->
                        version.copy(
                            sessionUrl = version.sessionUrl?.replace(version.url, newCountryBaseUrl),
                            bottomNavigation = VersionModel.BottomNavigationConfiguration(
                                homeUrl = version.bottomNavigation.homeUrl.replace(version.url, newCountryBaseUrl),
                                accountUrl = version.bottomNavigation.accountUrl.replace(
                                    version.url,
                                    newCountryBaseUrl
                                ),
                                cartUrl = version.bottomNavigation.cartUrl.replace(version.url, newCountryBaseUrl),
                                favsUrl = version.bottomNavigation.favsUrl.replace(version.url, newCountryBaseUrl),
                                helpUrl = version.bottomNavigation.helpUrl,
                            ),
                            url = newCountryBaseUrl,
                            terms = version.terms.replace(version.url, newCountryBaseUrl)
                        )
                    }
                )
            } else {
                _selectedCountry.value = country
            }
        }
    }

    private fun setLandingConfiguration(landingConfiguration: LandingConfigurationModel) {
        viewModelScope.launch {
            _landingConfigurationModel.value = landingConfiguration
        }
    }

    /**
     * Returns true only when both values were already restored from saved state. Otherwise it
     * starts a load and returns false, and the caller must observe the LiveData for the outcome.
     */
    fun initialLoad(): Boolean {
        if (_landingConfigurationModel.value != null && _selectedCountry.value != null) {
            return true
        }
        load()
        return false
    }

    private fun load() {
        startLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // getOrNull turns a failed use-case result into null, so a failed read is handled the
            // same as one with no stored data.
            var country = getSelectedCountryUseCase.execute().getOrNull()
            var configuration = getConfigurationUseCase.execute(LandingConfigurationRequest(true)).getOrNull()
            var newCountryFound = false
            if (configuration != null) {
                // In debug mode the configuration is rewritten before it is published, so
                // observers only see the rewritten URLs.
                if (SessionStore.isDebugEnabled()) {
                    val newCountryBaseUrl: String = SessionStore.getCountryBaseUrl()
                    configuration = configuration.withUpdatedCountries(newCountryBaseUrl)
                }
                setLandingConfiguration(configuration)
            }
            // An invalid stored country is replaced by the lookup. The flag is set even when the
            // lookup returns null, but a null country skips all saving below.
            if (country == null || country.isValid().not()) {
                country = lookUpSelectedCountryInV1(configuration)
                newCountryFound = true
            }
            // Blocks this IO coroutine until the token task finishes, so the country is published
            // only afterwards.
            updateFirebaseToken()
            if (country != null) {
                // In debug mode the rewritten versions are saved on every load, not only for a
                // newly found country, and setSelectedCountry then applies its own rewrite to that
                // copy.
                if (SessionStore.isDebugEnabled()) {
                    val newCountryBaseUrl: String = SessionStore.getCountryBaseUrl()
                    val newCountry = country.withUpdatedVersions(newCountryBaseUrl)
                    setSelectedCountryUseCase.execute(
                        country.copy(versions = newCountry.versions)
                    )
                    setSelectedCountry(
                        country.copy(versions = newCountry.versions)
                    )
                } else {
                    // A valid stored country is only published; it is saved only when it came from
                    // the session-code lookup.
                    if (newCountryFound) {
                        setSelectedCountryUseCase.execute(country)
                    }
                    setSelectedCountry(country)
                }
            }
            // Clears loading even when the configuration or the country ended up null, so
            // observers must handle a finished load with missing data.
            stopLoading()
        }
    }

    private fun updateFirebaseToken() {
        val firebaseTokenTask = FirebaseMessaging.getInstance().token
        try {
            // Blocks this IO thread until the task finishes and throws if it has failed; any exception is
            // recorded in Crashlytics and the stored token is left unchanged.
            val tokenResult = Tasks.await(firebaseTokenTask)
            // The token is saved only if it is non-empty and does not start with "com.google";
            // otherwise the stored token is kept.
            if (tokenResult.isNullOrEmpty().not() && tokenResult.startsWith("com.google").not())
                SessionStore.setFirebaseToken(tokenResult)
        } catch (err: ExecutionException) {
            FirebaseCrashlytics.getInstance().recordException(err)
        } catch (err: InterruptedException) {
            FirebaseCrashlytics.getInstance().recordException(err)
        } catch (err: Exception) {
            FirebaseCrashlytics.getInstance().recordException(err)
        }
    }

    /**
     * If a country code is stored in the session but there is no country configuration stored (updating from V1 to V2)
     */
    private fun lookUpSelectedCountryInV1(config: LandingConfigurationModel?): CountryConfigurationModel? {
        // Returns null if there is no country code, the code is empty, or the configuration is
        // null or holds no matching country. If several countries share the code, the first one
        // wins.
        val countryCode = SessionStore.getCountryCode()
        return if (
            countryCode?.let { country -> country.isNotEmpty() } == true && config != null
        ) {
            config.countries.firstOrNull { country -> country.countryCode == countryCode }
        } else {
            null
        }
    }

    /**
     * Runs as fire-and-forget on IO; the result of the use case is not reported back to the
     * caller.
     */
    fun storeNotificationObject(it: PushNotificationModel) {
        viewModelScope.launch(Dispatchers.IO) {
            storeNotificationUseCaseContract.execute(it)
        }
    }

    // endregion

    internal companion object {
        /**
         * These are the SavedStateHandle keys for the LiveData above, and renaming one means
         * previously saved state under it is no longer found.
         */
        const val LANDING_CONFIGURATION = "LANDING_CONFIGURATION"
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
        const val LOADING = "LOADING"
        const val ERROR = "ERROR"
    }
}
