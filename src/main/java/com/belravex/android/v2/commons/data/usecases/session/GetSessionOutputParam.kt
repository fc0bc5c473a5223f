/*
 * Successful lookup result: the requested country plus its stored session.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.belravex.android.v2.commons.model.SessionModel

data class GetSessionOutputParam(val countryCode: String, val session: SessionModel)
