/*
 * Sets the selected country from a viewModelScope coroutine, which runs on the main dispatcher by
 * default.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import kotlinx.coroutines.launch

internal fun HomeActivityViewModel.publishSelectedCountry(country: CountryConfigurationModel) {
    viewModelScope.launch {
        _selectedCountry.value = country
    }
}
