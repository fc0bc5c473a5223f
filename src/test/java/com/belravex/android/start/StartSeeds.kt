package com.belravex.android.start

import android.content.Context
import android.content.Intent
import com.belravex.android.R
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationLocalProvider
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationLocalProvider
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import kotlinx.coroutines.runBlocking

/** What an earlier run left on the phone, stored through the app's own providers. */
object StartSeeds {
    fun bundled(context: Context): LandingConfigurationModel = LandingConfigurationModel.from(
        context.resources.openRawResource(R.raw.landing_configuration).bufferedReader().use { it.readText() })

    /** The configuration cache as the app writes it after a remote fetch. */
    fun cache(context: Context, configuration: LandingConfigurationModel) =
        LandingConfigurationLocalProvider(context).update(configuration)

    /** The country chosen earlier, as the country list saves it. */
    fun storeCountry(context: Context, code: String) = runBlocking {
        CountryConfigurationLocalProvider(context).setSelected(bundled(context).countries.first { it.countryCode == code })
    }

    fun savedCountry(context: Context): String? =
        context.getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("country::selected", null)

    fun launcherIntent(context: Context): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}
