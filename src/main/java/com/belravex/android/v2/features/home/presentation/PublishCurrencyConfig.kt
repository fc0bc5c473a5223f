/*
 * Updates both currency values from one coroutine on the main dispatcher, the config first,
 * without blocking the caller.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Publishes the found [config] and [selected] currency through [_currencyConfig] and [_selectedCurrency] respectively
 */
internal fun HomeActivityViewModel.publishCurrencyConfig(
    config: CurrencyConfigurationModel,
    selected: LocalCurrencyConfigurationModel
) {
    // The assignments run on the main thread whatever thread calls this.
    viewModelScope.launch(Dispatchers.Main) {
        _currencyConfig.value = config
        _selectedCurrency.value = selected
    }
}
