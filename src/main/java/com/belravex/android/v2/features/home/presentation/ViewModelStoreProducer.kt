/*
 * Returns the activity's view model store on each call, for use where a store-producing lambda is
 * expected.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
