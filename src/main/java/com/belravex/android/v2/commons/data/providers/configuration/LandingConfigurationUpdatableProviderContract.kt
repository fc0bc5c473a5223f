/*
 * Extends the landing source with storing a configuration and reading its saved timestamp and
 * expiry state.
 */
package com.belravex.android.v2.commons.data.providers.configuration

import com.belravex.android.v2.commons.model.LandingConfigurationModel

interface LandingConfigurationUpdatableProviderContract : LandingConfigurationProviderContract {

    fun update(config: LandingConfigurationModel)

    fun lastUpdate() : Long

    fun isExpired() : Boolean
}
