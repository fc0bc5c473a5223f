package com.belravex.android.v2.features.home.presentation.fragments.home

/**
 * Bundle keys for fragment arguments. Readers must match these strings.
 */
private const val ARG_INITIAL_URL = "INITIAL_url"

private const val ARG_POST_JS = "post_javascript"
