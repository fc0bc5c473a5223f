/*
 * Returns a mediator observer that, on each tab URL change, emits a combined result with that URL,
 * the current tab or Home, and the reload flag or false.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.MediatorLiveData
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs

internal fun HomeActivityViewModel.tabUrlObserver(data: MediatorLiveData<HomeActivityViewModel.TabReloadCombinedResult>): (String?) -> Unit = {
    data.value = HomeActivityViewModel.TabReloadCombinedResult(
        currentTab.value ?: HomeActivityTabs.Home,
        forceReloadCurrentTab.value ?: false,
        it
    )
}
