/*
 * Shows a confirmation screen for changing country. The toolbar back arrow and the cancel button
 * both go through the back-press dispatcher, so they leave the screen the same way. Confirm asks
 * the view model to log out and passes a callback that calls ActivityRouter.changeCountry only
 * once logout finishes. A screen view is tagged on every resume.
 */
package com.belravex.android.v2.features.changecountry.presentation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.belravex.android.R
import com.belravex.android.databinding.ActivityChangeCountryBinding
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.router.ActivityRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeCountryActivity : Hilt_ChangeCountryActivity() {

    private lateinit var binding: ActivityChangeCountryBinding
    private val viewModel: ChangeCountryActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()
        setupActions()
    }

    override fun onResume() {
        super.onResume()
        // Tagging here rather than in onCreate records a new view each time the user returns to
        // this screen.
        TagManager.tagScreenView(TagManager.ScreenName.ChangeCountry, this::class.java.canonicalName)
    }

    private fun setupActionBar() {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_white_24)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupActions() {
        binding.cancelChangeCountry.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.confirmChangeCountry.setOnClickListener {
            // The callback runs inside the view model's coroutine on Dispatchers.IO, and it runs
            // whether or not a country was stored.
            viewModel.logout { ActivityRouter.changeCountry(this@ChangeCountryActivity) }
        }
    }
}
