package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.data.usecases.session.GetSessionInputParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun HomeActivityViewModel.loadNewestLandingConfiguration() {
    // Runs on the IO dispatcher and is cancelled when viewModelScope is.
    viewModelScope.launch(Dispatchers.IO) {
        // The stored country holds the newest configuration kept by Splash, Landing and Transition.
        val newest = getSelectedCountryUseCase.execute().getOrNull() ?: return@launch
        val stored = getSessionUseCase.execute(GetSessionInputParam(newest.countryCode)).getOrNull()
        withContext(Dispatchers.Main) {
            // Each published country rebuilds the tabs, so it only replaces a shown country that
            // differs; the first one is published by initialLoad.
            val shown = selectedCountry.value
            if (shown != null && newest != shown) {
                publishSelectedCountry(newest)
            }
            // Publishing the stored session again also refreshes the Firebase registration, the
            // cart count, the customer info and the currency configuration.
            stored?.let { publishStoredSession(it) }
        }
    }
}
