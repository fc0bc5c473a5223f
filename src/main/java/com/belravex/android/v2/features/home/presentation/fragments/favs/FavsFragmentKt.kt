package com.belravex.android.v2.features.home.presentation.fragments.favs

/**
 * Private to this file, so only code here can use this key for the title argument.
 */
private const val ARG_TITLE = "title"
