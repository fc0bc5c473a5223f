package com.belravex.android.v2.features.home.presentation.fragments.more.presentation

/**
 * Argument key for the title. It is private, so only code in this file can use it.
 */
private const val ARG_TITLE = "title"
