package com.belravex.android.v2.features.home.presentation

import kotlinx.coroutines.delay

/**
 * Loops until the calling coroutine is cancelled, checking every 15 seconds.
 */
suspend fun HomeActivity.checkInternetConnectionPeriodically(){
    while (true){
        viewModel.checkInternetConnection()
        delay(15000)
    }
}
