/*
 * Contract for a suspend-based notification store: fetchAll reads the list, add, update and delete
 * change given items, and deleteAll clears it.
 */
package com.belravex.android.v2.commons.data.providers.notifications

import com.belravex.android.v2.commons.model.PushNotificationModel

interface NotificationsProviderContract {
    suspend fun fetchAll(): List<PushNotificationModel>
    suspend fun deleteAll()
    suspend fun update(list: List<PushNotificationModel>)
    suspend fun delete(list: List<PushNotificationModel>)
    suspend fun add(notification: PushNotificationModel)
}
