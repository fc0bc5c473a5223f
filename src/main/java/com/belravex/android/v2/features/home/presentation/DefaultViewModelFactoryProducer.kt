/*
 * Gives the activity's default view model factory on each call, so it can stand in wherever a
 * factory-producing lambda is expected.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
