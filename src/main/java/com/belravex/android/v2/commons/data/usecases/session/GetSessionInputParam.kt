/*
 * Input naming the country whose stored session should be read.
 */
package com.belravex.android.v2.commons.data.usecases.session

data class GetSessionInputParam(val countryCode: String)
