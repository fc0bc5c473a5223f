package com.belravex.android.start

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationLocalProvider
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What an earlier run left on the phone, stored through the app's own providers, and the start tests' shared steps. */
object StartSeeds {
    /** The configuration cache as the app writes it after a remote fetch. */
    fun cache(context: Context, configuration: LandingConfigurationModel) =
        LandingConfigurationLocalProvider(context).update(configuration)

    fun savedCountry(context: Context): String? =
        context.getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("country::selected", null)

    /** Opens ForceUpdate from [intent], taps its button once enabled, and returns what it started. */
    fun tapForceUpdate(intent: Intent): Intent {
        val forceUpdate = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
        val button = forceUpdate.findViewById<Button>(R.id.activate_notifications)
        TestHost.waitUntil { button.isEnabled }
        button.performClick()
        return shadowOf(forceUpdate).nextStartedActivity
    }

    fun launcherIntent(context: Context): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}
