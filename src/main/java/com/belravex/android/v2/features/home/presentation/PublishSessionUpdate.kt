/*
 * Publishes a newly set session: stores it, triggers the session-dependent refreshes, and
 * broadcasts the change with the country code to notification listeners.
 */
package com.belravex.android.v2.features.home.presentation

import android.annotation.SuppressLint

import com.belravex.android.v2.base.compatibility.NotificationCenter
import com.belravex.android.v2.commons.data.usecases.session.SetSessionParam

@SuppressLint("NullSafeMutableLiveData")
fun HomeActivityViewModel.publishSessionUpdate(result: SetSessionParam, countryCode: String) {
    _currentSession.value = result.session
    testIfSessionShouldBeRegisteredOnFirebase()
    fetchCartItemsNumber()
    getBasicUserInfo()
    loadCurrencyConfig()
    // Listeners read the payload by the keys SESSION and COUNTRY_CODE.
    NotificationCenter.postNotification(context,
            NotificationCenter.Type.ON_SESSION_UPDATED,
            mapOf("SESSION" to result.session, "COUNTRY_CODE" to countryCode))
}
