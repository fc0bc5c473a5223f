/*
 * Asks the activity's view model to check internet connectivity once.
 */
package com.belravex.android.v2.features.home.presentation

suspend fun retryInternetConnection(activity: HomeActivity){
    activity.viewModel.checkInternetConnection()
}
