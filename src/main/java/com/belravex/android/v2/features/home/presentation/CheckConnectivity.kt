/*
 * Checks whether url, or a fixed fallback when url is null, is reachable, returns the answer and
 * publishes it as well.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.viewModelScope
import com.belravex.android.v2.commons.http.isInternetConnectionAvailable
import kotlinx.coroutines.launch

internal suspend fun HomeActivityViewModel.checkConnectivity(url: String?): Boolean {
    // A failed check counts as not connected.
    val connected = isInternetConnectionAvailable(url ?: "https://google.com/").getOrDefault(false)
    viewModelScope.launch {
        publishInternetConnection(connected)
    }
    return connected
}
