/*
 * Exception whose message combines a possibly null session id, the country code and the GraphQL
 * errors.
 */
package com.belravex.android.v2.base.exceptions

import com.apollographql.apollo3.api.Error

class UserNotAuthorizedException(sessionId: String? = null, countryCode: String, errors: List<Error>)
    : Exception("User is not authorized. Invalid SessionId: $sessionId, CountryCode: $countryCode, Errors :$errors")
