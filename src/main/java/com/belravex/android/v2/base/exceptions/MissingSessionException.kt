/*
 * Exception whose message names the country code that has no session.
 */
package com.belravex.android.v2.base.exceptions

class MissingSessionException(countryCode: String) :
    Exception("Missing Session for CountryCode: $countryCode")
