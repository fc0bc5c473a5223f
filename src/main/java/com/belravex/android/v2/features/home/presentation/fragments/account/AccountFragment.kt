package com.belravex.android.v2.features.home.presentation.fragments.account

/**
 * Bundle keys; writer and reader of the arguments must use these exact strings.
 */
private const val ARG_LOGIN_URL = "login_url"
private const val ARG_POST_JS = "post_javascript"
private const val ARG_TITLE = "title"
