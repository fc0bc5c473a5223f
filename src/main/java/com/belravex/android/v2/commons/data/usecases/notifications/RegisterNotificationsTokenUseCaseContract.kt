/*
 * Contract for registering a notifications token, yielding a Boolean result.
 */
package com.belravex.android.v2.commons.data.usecases.notifications

import com.belravex.android.v2.base.data.contracts.UseCaseContract

interface RegisterNotificationsTokenUseCaseContract :
    UseCaseContract<RegisterNotificationsInputParam, Boolean>
