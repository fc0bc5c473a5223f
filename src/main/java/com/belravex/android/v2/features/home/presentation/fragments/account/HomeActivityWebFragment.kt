package com.belravex.android.v2.features.home.presentation.fragments.account

import com.belravex.android.v2.features.home.presentation.fragments.BaseHomeActivityFragment

/**
 * Base of the Account tab, a tab of HomeActivity that shows its pages in a WebView. The tab
 * callbacks stay abstract: the subclass handles them all.
 */
abstract class HomeActivityWebFragment : BaseHomeActivityFragment()
