/*
 * Passes the given notification list to the provider's update and reports the outcome as a
 * Boolean. Both branches return a successful Result, so callers must read the value, not the
 * Result state.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract
import com.belravex.android.v2.commons.model.PushNotificationModel
import javax.inject.Inject
import javax.inject.Named

class UpdateNotificationsDefaultUseCase @Inject constructor(
    @Named("NotificationsProvider")
    val localProvider: NotificationsProviderContract
) : UpdateNotificationsUseCaseContract {
    override suspend fun execute(param: List<PushNotificationModel>): Result<Boolean> = try {
        localProvider.update(param)
        Result.success(true)
    } catch (e: Exception) {
        // Any exception from update becomes false rather than Result.failure.
        Result.success(false)
    }
}
