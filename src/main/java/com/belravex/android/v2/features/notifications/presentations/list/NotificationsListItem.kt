/*
 * Holds one row of the notifications list, and from() copies its six fields from a
 * PushNotificationModel. The adapter turns received into a date and uses read to pick the row
 * colour.
 */
package com.belravex.android.v2.features.notifications.presentations.list

import com.belravex.android.v2.commons.model.PushNotificationModel

data class NotificationsListItem(
    val localId: String,
    val title: String,
    val description: String? = null,
    val imageUrl: String? = null,
    val read: Boolean = false,
    val received: Long? = null
) {
    companion object {
        fun from(notification: PushNotificationModel) = NotificationsListItem(
            notification.localId,
            notification.title,
            notification.description,
            notification.imageUrl,
            notification.read,
            notification.received
        )
    }
}
