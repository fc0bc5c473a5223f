package com.belravex.android.v2.commons.analytics

import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs

/**
 * Each tab must be mapped here, because the when has no else branch to fall back on.
 */
internal fun HomeActivityTabs.toScreenName(): TagManager.ScreenName {
    return when (this) {
        HomeActivityTabs.Home -> TagManager.ScreenName.Home
        HomeActivityTabs.Others -> TagManager.ScreenName.Others
        HomeActivityTabs.Favourites -> TagManager.ScreenName.Favourites
        HomeActivityTabs.Cart -> TagManager.ScreenName.Cart
        HomeActivityTabs.MyAccount -> TagManager.ScreenName.MyAccount
    }
}
