package com.belravex.android.v2.features.home.presentation.fragments.favs

import com.belravex.android.v2.features.home.presentation.fragments.BaseHomeActivityFragment

/**
 * Base of the Favourites tab of HomeActivity. The tab callbacks stay abstract: the subclass
 * handles them all.
 */
abstract class WebFragment : BaseHomeActivityFragment()
