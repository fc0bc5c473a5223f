package com.belravex.android.v2.features.home.presentation.fragments.cart

/**
 * Same key strings as the account fragment's, but private to this file.
 */
private const val ARG_INITIAL_URL = "initial_url"
private const val ARG_POST_JS = "post_javascript"
private const val ARG_TITLE = "title"
