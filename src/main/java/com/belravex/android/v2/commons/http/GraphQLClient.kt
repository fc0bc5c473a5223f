package com.belravex.android.v2.commons.http

/**
 * Request header names; private, so only this file uses them.
 */
private const val HeaderCountryCode = "X-Country-Code"

private const val HeaderCurrencyCode = "Content-Currency"

private const val HeaderStoreCode = "Store"
