/*
 * Resolves the landing configuration from a local provider and a remote one. Unless a remote fetch
 * is forced, it reads the local value first and keeps it as a backup. It queries the remote
 * provider when forced or when the local copy is expired, then writes the result back locally.
 * Every exception is logged to Crashlytics, and the call fails only when no configuration was
 * obtained.
 */
package com.belravex.android.v2.commons.data.usecases.configuration

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.base.exceptions.JSONDecodingException
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationProviderContract
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationUpdatableProviderContract
import com.belravex.android.v2.commons.model.LandingConfigurationModel

class GetConfigurationDefaultUseCase(
    private val remoteProvider: LandingConfigurationProviderContract,
    private val localProvider: LandingConfigurationUpdatableProviderContract
) : GetConfigurationUseCaseContract {

    override suspend fun execute(params: LandingConfigurationRequest): Result<LandingConfigurationModel> {
        var configuration: LandingConfigurationModel? = null

        // When forceRemoteConfig is true the local read is skipped, so backupConfiguration stays
        // null.
        if (!params.forceRemoteConfig) {
            try {
                configuration = localProvider.fetch()
                configuration.isValid()
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }

        val backupConfiguration = configuration

        try {
            // Example: not forced and not expired means no network call, and the local value is
            // returned as it is.
            if (params.forceRemoteConfig || localProvider.isExpired()) {
                configuration = remoteProvider.fetch()
                // If update throws, the catch replaces the remote value just assigned with the
                // backup.
                localProvider.update(configuration)
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            // A forced fetch skipped the local read above: fall back to it now (cache, else bundled).
            configuration = backupConfiguration ?: runCatching { localProvider.fetch() }.getOrNull()
        }


        // Null only when no local value could be read and the remote step was skipped or failed.
        val hasValidConfiguration: Boolean = (configuration != null)
        return when (hasValidConfiguration) {
            true -> Result.success(value = configuration!!)
            else -> Result.failure(exception = JSONDecodingException.MalformattedInput.toException())
        }
    }

}
