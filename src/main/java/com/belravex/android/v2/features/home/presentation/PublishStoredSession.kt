/*
 * Publishes a session read from storage, storing it and triggering the same refreshes as a session
 * update, but without posting any notification.
 */
package com.belravex.android.v2.features.home.presentation

import android.annotation.SuppressLint

import com.belravex.android.v2.commons.data.usecases.session.GetSessionOutputParam

@SuppressLint("NullSafeMutableLiveData")
fun HomeActivityViewModel.publishStoredSession(result: GetSessionOutputParam) {
    _currentSession.value = result.session
    testIfSessionShouldBeRegisteredOnFirebase()
    fetchCartItemsNumber()
    getBasicUserInfo()
    loadCurrencyConfig()
}
