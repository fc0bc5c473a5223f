package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract
import com.belravex.android.v2.commons.model.PushNotificationModel
import javax.inject.Inject
import javax.inject.Named

class GetNotificationsDefaultUseCase @Inject constructor(
    @Named("NotificationsProvider") val localProvider: NotificationsProviderContract
): GetNotificationsUseCaseContract {
    override suspend fun execute(): Result<List<PushNotificationModel>> {
        return try {
            Result.success(localProvider.fetchAll())
        } catch (ex: Exception) {
            // A provider error is returned as a failure, so callers can tell it apart from having no
            // notifications.
            Result.failure(ex)
        }
    }
}
