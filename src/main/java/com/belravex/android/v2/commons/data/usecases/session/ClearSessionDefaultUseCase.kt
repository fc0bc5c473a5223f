/*
 * Logs the customer out for one country. It sends the logout tag, then, if a session exists,
 * clears it locally, deletes stored notifications, tells the GraphQL backend and clears the local
 * currency. Exceptions are reported to Crashlytics instead of being thrown to the caller.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract
import com.belravex.android.v2.commons.http.GraphQLClient
import javax.inject.Inject
import javax.inject.Named

class ClearSessionDefaultUseCase @Inject constructor(
    @Named("SecurityProvider") val provider: SecurityProviderContract,
    @Named("NotificationsLocal") val notificationsProvider: NotificationsProviderContract,
    @Named("GraphQLClient") private val graphQLClient: GraphQLClient,
    @Named("CurrencyLocalProvider") private val currencyLocalProvider: CurrencyLocalProviderContract
) : ClearSessionUseCaseContract {
    override suspend fun execute(param: ClearSessionInputParam) {
        try {
            // The tag is sent before the session lookup, so it fires even when there is no
            // session.
            TagManager.customerLogout()
            // With no session stored for this country, nothing is cleared and the backend logout
            // is skipped.
            val session = provider.getSession(param.countryCode) ?: return
            provider.clearSession(param.countryCode)
            notificationsProvider.deleteAll()
            // This uses the session read before the local clear.
            graphQLClient.logoutCustomer(param.countryCode, session)
            currencyLocalProvider.clear()
        } catch (throwable: Exception) {
            Firebase.crashlytics.recordException(throwable)
        }

    }

}
