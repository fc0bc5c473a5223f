/*
 * Publishes push notification messages by replacing the view model's current list with them.
 */
package com.belravex.android.v2.features.home.presentation

import com.belravex.android.v2.commons.model.PushNotificationModel

fun HomeActivityViewModel.publishPushNotifications(messages: List<PushNotificationModel>) {
    _pushNotifications.value = messages
}
