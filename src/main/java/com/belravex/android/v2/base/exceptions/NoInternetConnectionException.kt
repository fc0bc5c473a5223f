/*
 * Exception with an optional message that defaults to null and no cause.
 */
package com.belravex.android.v2.base.exceptions

class NoInternetConnectionException(message: String? = null) : Exception(message)
