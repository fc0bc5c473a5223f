/*
 * Use-case contract that takes no input and yields the stored push notifications as a list.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.base.data.contracts.NoInputUseCaseContract
import com.belravex.android.v2.commons.model.PushNotificationModel

interface GetNotificationsUseCaseContract: NoInputUseCaseContract<List<PushNotificationModel>>
