/*
 * Launches the logout screen for a result and reports whether it finished with RESULT_OK.
 */
package com.belravex.android.v2.features.logout.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.features.logout.presentation.LogoutActivity

class LogoutActivityResultContract :
    ActivityResultContract<CountryConfigurationModel, Boolean>() {

    override fun createIntent(context: Context, country: CountryConfigurationModel): Intent {
        return Intent(context, LogoutActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other code, including RESULT_CANCELED from back navigation, gives false; the
        // returned intent's data is not read.
        return resultCode == Activity.RESULT_OK
    }
}
