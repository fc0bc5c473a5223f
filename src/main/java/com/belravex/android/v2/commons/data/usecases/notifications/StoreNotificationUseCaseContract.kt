/*
 * Contract for a use case that takes one PushNotificationModel and produces no output.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.base.data.contracts.NoOutputUseCaseContract
import com.belravex.android.v2.commons.model.PushNotificationModel

interface StoreNotificationUseCaseContract : NoOutputUseCaseContract<PushNotificationModel>
