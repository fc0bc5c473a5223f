/*
 * Reads the stored session for a country and wraps it in a Result. A missing session becomes
 * MissingTokenException, and any thrown exception becomes a failure after it is reported to
 * Crashlytics.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract
import javax.inject.Inject
import javax.inject.Named

class GetSessionDefaultUseCase @Inject constructor(
    @Named("SecurityProvider") val provider: SecurityProviderContract
) : GetSessionUseCaseContract {
    override suspend fun execute(param: GetSessionInputParam): Result<GetSessionOutputParam> {
        return try {
            val session = provider.getSession(param.countryCode)
            // A null session counts as a failure, not an empty success, so a successful result
            // always holds a session.
            if (session != null) {
                Result.success(GetSessionOutputParam(param.countryCode, session))
            } else {
                Result.failure(MissingTokenException(param.countryCode))
            }
        } catch (throwable: Exception) {
            Firebase.crashlytics.recordException(throwable)
            Result.failure(throwable)
        }
    }
}
