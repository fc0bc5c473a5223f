/*
 * Failure raised when no session is stored for the requested country.
 */
package com.belravex.android.v2.commons.data.usecases.session

class MissingTokenException(countryCode: String) : Exception("Missing SessionId for Country Code: $countryCode")
