package com.belravex.android.start

import android.content.Context
import android.content.Intent
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationLocalProvider
import com.belravex.android.v2.commons.model.LandingConfigurationModel

/** What an earlier run left on the phone, stored through the app's own providers. */
object StartSeeds {
    /** The configuration cache as the app writes it after a remote fetch. */
    fun cache(context: Context, configuration: LandingConfigurationModel) =
        LandingConfigurationLocalProvider(context).update(configuration)

    fun savedCountry(context: Context): String? =
        context.getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("country::selected", null)

    fun launcherIntent(context: Context): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}
