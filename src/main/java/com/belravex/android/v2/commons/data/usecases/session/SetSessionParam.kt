/*
 * Pairs a country code with the session model to be stored.
 */
package com.belravex.android.v2.commons.data.usecases.session

import com.belravex.android.v2.commons.model.SessionModel

data class SetSessionParam(
    val countryCode: String,
    val session: SessionModel
)
