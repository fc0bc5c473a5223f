/*
 * Stores one push notification by passing it unchanged to the injected notifications provider.
 * Nothing is returned, and any exception from the provider reaches the caller.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract
import com.belravex.android.v2.commons.model.PushNotificationModel
import javax.inject.Inject
import javax.inject.Named

class StoreNotificationDefaultUseCase @Inject constructor(
    @Named("NotificationsProvider")
    val localProvider: NotificationsProviderContract
) : StoreNotificationUseCaseContract {
    override suspend fun execute(param: PushNotificationModel) {
        localProvider.add(param)
    }
}
