/*
 * Use-case contract that takes a list of push notifications to delete and yields a Boolean.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.PushNotificationModel

interface DeleteNotificationsUseCaseContract: UseCaseContract<List<PushNotificationModel>, Boolean>
