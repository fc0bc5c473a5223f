/*
 * Sends the app to one of two home flows, based on a landing configuration loaded by
 * TransitionActivityViewModel. onCreate reads an optional TransitionDataModel from the
 * "transitionData" extra, hides the container when its version is "v1", registers observers and
 * then starts the load. When a configuration arrives, the entry for the session's country and
 * version is written into SessionStore. Its version then opens MainActivity at once, or
 * HomeActivity after five seconds through the main-thread handler. onDestroy clears that handler,
 * so a pending launch cannot run after the activity is gone.
 */
package com.belravex.android.v2.features.transition.presentation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.databinding.ActivityTransitionBinding
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.model.TransitionDataModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.landing.presentation.toViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TransitionActivity : Hilt_TransitionActivity() {
    private lateinit var binding: ActivityTransitionBinding
    private val viewModel by viewModels<TransitionActivityViewModel>()
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransitionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The typed getParcelableExtra overload exists only from API 33; older devices use the
        // untyped one.
        val inputTransition: TransitionDataModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "transitionData",
                TransitionDataModel::class.java
            )
        } else {
            intent.getParcelableExtra("transitionData")
        }
        binding.container.visibility = if (inputTransition?.version == "v1") View.GONE else View.VISIBLE
        observeLandingConfiguration()
        // A configuration that could not be loaded ends like a failed choice below: V1 opens.
        viewModel.error.observe(this) { if (it != null) openMagentoV1() }
        viewModel.initialload(inputTransition)
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, including a delayed openMagentoV2 launch.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun observeLandingConfiguration() {
        viewModel.landingConfigurationModel.observe(this) { landingConfigurationModel ->
            if (landingConfigurationModel != null) {
                val viewModel = landingConfigurationModel.toViewModel(this)
                // If no view model can be built, nothing is saved or opened and this screen stays
                // up.
                if (viewModel == null) return@observe
                try {
                    // first throws when no country matches the session code; the catch below then
                    // opens V1.
                    val countryConfiguration =
                        landingConfigurationModel.countries.first {
                            it.countryCode == SessionStore.getCountryCode()
                        }

                    val url = countryConfiguration.getVersion(SessionStore.getCountryVersion())
                    // These SessionStore values must be written before the next screen starts,
                    // because the next screen reads them.
                    SessionStore.setCountryBaseUrl(url.url)
                    SessionStore.setCountryDeepLinkBaseUrl(url.deepLinkUrl)
                    SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(url.url, "/graphql"))
                    SessionStore.setCookiesKeepLogout(url.cookiesToKeepWhenLogout)


                    // A version that is neither "v1" nor "v2" opens nothing.
                    if (url.version == "v1") this.openMagentoV1()
                    if (url.version == "v2") this.openMagentoV2()
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                    this.openMagentoV1()
                }
            }
        }
    }

    private fun openMagentoV1() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack.
        finish()
    }
    private fun openMagentoV2() {
        handler.postDelayed({
            // The transition URL is read when the delayed runnable runs, not when it is scheduled.
            val transitionUrl = SessionStore.getTransitionUrl()
            val intent = Intent(this, HomeActivity::class.java).apply {
                putExtra("GO_TO_URL_IN_HOME", transitionUrl)
            }
            startActivity(intent)
            finish()
        }, 5000)
    }
}
