/*
 * Contract for storing, reading and clearing one session model per country code, with all methods
 * suspending.
 */
package com.belravex.android.v2.commons.data.providers.security

import com.belravex.android.v2.commons.model.SessionModel

interface SecurityProviderContract {
    suspend fun storeSession(session: SessionModel, countryCode: String)
    suspend fun getSession(countryCode:String): SessionModel?
    suspend fun clearSession(countryCode:String)
}
