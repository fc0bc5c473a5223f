package com.belravex.android.v2.commons.data.usecases.session

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.commons.data.providers.security.SecurityProviderContract
import javax.inject.Inject
import javax.inject.Named

/**
 * Default implementation of [SetSessionUseCaseContract].
 * Stores a [SessionModel] using the [SecurityProviderContract.storeSession] method.
 *
 * In case of failure, the exception is recorded and returned wrapped in a [Result.failure].
 */
class SetSessionDefaultUseCase @Inject constructor(
    @Named("SecurityProvider") val provider: SecurityProviderContract,
) : SetSessionUseCaseContract {

    /**
     * On success the input is returned unchanged, so callers get back the session and country code
     * they asked to store.
     */
    override suspend fun execute(param: SetSessionParam): Result<SetSessionParam> {
        return try {
            provider.storeSession(param.session, param.countryCode)
            Result.success(param)
        } catch (e: Exception) {
            // Failures are recorded and returned, never rethrown, so callers must inspect the
            // Result.
            Firebase.crashlytics.recordException(e)
            Result.failure(e)
        }
    }
}
