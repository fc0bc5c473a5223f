/*
 * Shows a logout confirmation screen. onCreate inflates the layout, sends the toolbar back arrow
 * and the cancel button to the back dispatcher, and hands the confirm tap to the view model. The
 * view model's completion callback then routes home on the UI thread. onResume tags a screen view
 * each time the screen comes back to the front.
 */
package com.belravex.android.v2.features.logout.presentation

import android.os.Bundle
import androidx.activity.viewModels
import com.belravex.android.R
import com.belravex.android.databinding.ActivityLogoutBinding
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.router.ActivityRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogoutActivity: Hilt_LogoutActivity() {

    private lateinit var binding: ActivityLogoutBinding
    private val viewModel: LogoutActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()
        setupActions()
    }

    override fun onResume() {
        super.onResume()
        TagManager.tagScreenView(
            TagManager.ScreenName.Logout,
            javaClass.canonicalName
        )
    }

    private fun setupActionBar() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.baseline_arrow_white_24)
            setNavigationOnClickListener {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default finish.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun setupActions() {
        binding.cancelLogout.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.confirmLogout.setOnClickListener {
            viewModel.logOut {
                // The view model calls completion from its IO dispatcher coroutine, so routing
                // must be posted to the main thread.
                runOnUiThread { ActivityRouter.resetHome(this) }
            }
        }
    }
}
