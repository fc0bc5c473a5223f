/*
 * Deletes the given push notifications through the injected local notifications provider and
 * reports the outcome as a Boolean. The Result is success in both branches.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract
import com.belravex.android.v2.commons.model.PushNotificationModel
import javax.inject.Inject
import javax.inject.Named

class DeleteNotificationsDefaultUseCase @Inject constructor(
    @Named("NotificationsProvider") val localProvider: NotificationsProviderContract
): DeleteNotificationsUseCaseContract {
    override suspend fun execute(param: List<PushNotificationModel>): Result<Boolean> {
        return try {
            localProvider.delete(param)
            Result.success(true)
        } catch (ex: Exception) {
            // Provider exceptions become false rather than a failure, so callers must check the
            // Boolean instead of isFailure.
            Result.success(false)
        }
    }
}
