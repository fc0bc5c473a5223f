/*
 * Checks connectivity through the activity's view model, then waits a fixed interval, repeating
 * until the calling coroutine is cancelled.
 */
package com.belravex.android.v2.features.home.presentation

import kotlinx.coroutines.delay

suspend fun collectInternetConnection(activity: HomeActivity){
    while (true){
        activity.viewModel.checkInternetConnection()
        delay(HomeActivity.CHECK_INTERNET_CONNECTION_INTERVAL)
    }
}
