/*
 * Declares the callbacks a home tab fragment must implement, so the host can push session,
 * notification, currency, lock and navigation events into it and ask it to handle back presses.
 */
package com.belravex.android.v2.features.home.presentation.fragments

import androidx.fragment.app.Fragment
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel

abstract class BaseHomeActivityFragment : Fragment() {
    abstract fun onSessionChanged(session: SessionModel)
    abstract fun onNotificationsChanged(value: List<PushNotificationModel>)
    abstract fun onCurrencyConfigurationChanged(value: CurrencyConfigurationModel)
    abstract fun onSelectedCurrencyChanged(value: LocalCurrencyConfigurationModel)
    abstract fun onLockUI(value: Boolean)
    abstract fun onActive()
    abstract fun onActiveReloading()
    abstract fun handleOnBackPressed(): Boolean
    abstract fun navigateToUrl(url: String?)
    abstract fun onLoggedOut()

    /**
     * True only while the fragment is added and still has an activity. Tabs check this before
     * reloading.
     */
    fun isAttached() : Boolean {
        return activity != null && isAdded
    }
}
