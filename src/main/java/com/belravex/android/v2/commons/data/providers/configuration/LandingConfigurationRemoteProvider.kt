/*
 * Downloads the landing configuration JSON with the shared Ktor client, and body() deserializes
 * the response straight into the model. Nothing here catches request or parsing errors, so they
 * reach the caller.
 */
package com.belravex.android.v2.commons.data.providers.configuration

import com.belravex.android.v2.commons.http.globalKtorHttpClient
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class LandingConfigurationRemoteProvider : LandingConfigurationProviderContract {

    override suspend fun fetch(): LandingConfigurationModel {
        return globalKtorHttpClient.get {
            url("https://images.store.example/landing_configuration_v2.json")
        }.body()
    }
}
