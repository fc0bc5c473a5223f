/*
 * Returns a mediator observer that, on each reload flag, emits a combined result with the current
 * tab, or Home, and the current tab URL.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.MediatorLiveData
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs

internal fun HomeActivityViewModel.reloadFlagObserver(data: MediatorLiveData<HomeActivityViewModel.TabReloadCombinedResult>): (Boolean) -> Unit = {
    data.value = HomeActivityViewModel.TabReloadCombinedResult(
        currentTab.value ?: HomeActivityTabs.Home,
        it,
        currentTabUrl.value
    )
}
