package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun HomeActivityViewModel.launchNewestLandingConfiguration() {
    // Runs on the IO dispatcher and is cancelled when viewModelScope is.
    viewModelScope.launch(Dispatchers.IO) {
    }
}
