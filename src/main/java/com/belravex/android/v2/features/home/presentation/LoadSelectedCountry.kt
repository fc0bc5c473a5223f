/*
 * Publishes the selected country and loads its stored session, skipping both when none is
 * returned.
 */
package com.belravex.android.v2.features.home.presentation

internal suspend fun HomeActivityViewModel.loadSelectedCountry() {
    getSelectedCountryUseCase.execute()
        .getOrNull()
        ?.run {
            publishSelectedCountry(this@run)
            loadStoredSession(true)
        }
}
