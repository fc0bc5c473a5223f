/*
 * Sets the connection flag on the calling thread, printing a note when offline.
 */
package com.belravex.android.v2.features.home.presentation

internal fun HomeActivityViewModel.publishInternetConnection(connected: Boolean) {
    if (connected.not()) {
        print("Not connected to internet")
    }
    _hasInternetConnection.value = connected
}
