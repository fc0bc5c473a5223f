/*
 * Declares a single suspending source that yields a landing configuration model.
 */
package com.belravex.android.v2.commons.data.providers.configuration

import com.belravex.android.v2.commons.model.LandingConfigurationModel

interface LandingConfigurationProviderContract {

    suspend fun fetch(): LandingConfigurationModel
}
