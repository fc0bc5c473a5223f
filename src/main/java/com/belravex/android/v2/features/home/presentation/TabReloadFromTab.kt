/*
 * Returns a mediator observer that, on each tab change, emits a combined result; a null tab
 * becomes Home and a missing reload flag becomes false.
 */
package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.MediatorLiveData
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs

internal fun HomeActivityViewModel.tabReloadFromTab(data: MediatorLiveData<HomeActivityViewModel.TabReloadCombinedResult>): (HomeActivityTabs?) -> Unit = {
    val tab = it ?: HomeActivityTabs.Home
    data.value = HomeActivityViewModel.TabReloadCombinedResult(
        tab,
        forceReloadCurrentTab.value ?: false,
        currentTabUrl.value
    )
}
