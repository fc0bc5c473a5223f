package com.belravex.android.v2.features.home.presentation.fragments.cart

import com.belravex.android.v2.features.home.presentation.fragments.BaseHomeActivityFragment

/**
 * Base of the Cart tab of HomeActivity. The tab callbacks stay abstract: the subclass handles
 * them all.
 */
abstract class TabFragment : BaseHomeActivityFragment()
