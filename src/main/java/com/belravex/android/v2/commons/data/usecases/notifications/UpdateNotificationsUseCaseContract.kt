/*
 * Contract for a use case taking a PushNotificationModel list and returning a Boolean.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.base.data.contracts.UseCaseContract
import com.belravex.android.v2.commons.model.PushNotificationModel

interface UpdateNotificationsUseCaseContract : UseCaseContract<List<PushNotificationModel>, Boolean>
