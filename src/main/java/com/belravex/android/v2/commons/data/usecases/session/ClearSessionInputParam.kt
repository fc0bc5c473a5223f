/*
 * Carries the country code whose session the clear use case removes.
 */
package com.belravex.android.v2.commons.data.usecases.session

data class ClearSessionInputParam(val countryCode: String, val logoutUrl: String)
