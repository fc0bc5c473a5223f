/*
 * Shows a screen whose one button sends the user to the app's store listing. The button starts
 * disabled and is enabled by observing the view model's landing configuration, which initialLoad
 * fetches. A click opens the Android store link from that configuration. If that link is absent or
 * no app can open it, the Play Store app is tried by package name, and then the web listing.
 */
package com.belravex.android.v2.features.forceupdate.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.belravex.android.databinding.ActivityForceUpdateBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForceUpdateActivity : Hilt_ForceUpdateActivity() {

    private lateinit var binding: ActivityForceUpdateBinding

    private val viewModel: ForceUpdateActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays disabled until the observer below sees a non-null configuration, so the store link
        // is in place before a click can happen.
        binding.activateNotifications.isEnabled = false
        binding.activateNotifications.setOnClickListener {
            viewModel.landingConfigurationModel.value?.app?.storeLinks?.android?.let {
                val uri = Uri.parse(it)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                }
                // If no installed app can handle the configured link, ActivityNotFoundException
                // drops to the package-based store lookup.
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    openPlayStoreApp()
                }

            } ?: run {
                openPlayStoreApp()
            }

        }

        // LiveData also delivers its current value when observation starts, so a configuration
        // restored from saved state enables the button before the fetch in initialLoad completes.
        viewModel.landingConfigurationModel.observe(this) {
            binding.activateNotifications.isEnabled = it != null
        }

        viewModel.initialLoad()

    }

    private fun openPlayStoreApp() {
        val packageName = applicationContext.packageName
        val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No Play Store app installed: fall back to the web listing
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
            )
        }
    }

}
