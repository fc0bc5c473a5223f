/*
 * Lets the user edit their first and last name. onCreate reads a session, a country and an
 * optional customer from the launch extras and passes them to the view model's initialLoad, or
 * finishes at once if the session or the country is missing. Two LiveData observers drive the
 * screen: state switches the form and the progress bar, and customerInfo fills the two text
 * fields. Pressing save sends the trimmed names to the view model, whose callback shows a result
 * message and sets RESULT_OK on success.
 */
package com.belravex.android.v2.features.account.update.names.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.viewModels
import com.belravex.android.R
import com.belravex.android.databinding.ActivityUpdateUserNamesBinding
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CustomerInfoModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.ui.snackbar.showResultMessage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateUserNamesActivity : Hilt_UpdateUserNamesActivity() {

    /**
     * Assigned in onCreate before any setup or observer runs; every helper below reads it, so
     * reading it earlier throws.
     */
    lateinit var binding: ActivityUpdateUserNamesBinding

    private val viewModel: UpdateUserNamesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateUserNamesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These helpers all touch binding, so they must stay after the inflate and setContentView
        // above.
        setupActionBar()
        observeState()
        observeCustomerInfo()
        observeActions()

        // The launch extras are read on every creation, including when the Activity is recreated.
        val bundle = intent.extras

        // API 33 and above use the typed lookup; older versions use the deprecated untyped one
        // with a safe cast, so a value of another type yields null instead of throwing.
        val session = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable("Session", SessionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable<Parcelable>("Session") as? SessionModel
        }

        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable("Country", CountryConfigurationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable<Parcelable>("Country") as? CountryConfigurationModel
        }

        val customer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable("Customer", CustomerInfoModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable<Parcelable>("Customer") as? CustomerInfoModel
        }

        // The customer is optional and is converted with toBasic only when present, otherwise null
        // is passed. A missing session or country closes the screen without calling the view
        // model.
        if (session != null && country != null) {
            viewModel.initialLoad(session, country, customer?.toBasic())
        } else {
            finish()
        }
    }

    /**
     * Runs on every resume, so coming back to this screen logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        TagManager.tagScreenView(
            TagManager.ScreenName.UpdateUserNames, javaClass.canonicalName
        )
    }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            when (state) {
                UpdateUserNamesViewModel.ViewState.LOADING -> {
                    binding.base.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                // On error both the form and the spinner are hidden; this observer shows nothing
                // else.
                UpdateUserNamesViewModel.ViewState.ERROR -> {
                    binding.base.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }

                UpdateUserNamesViewModel.ViewState.LOADED -> {
                    binding.base.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.firstName.isEnabled = true
                    binding.lastName.isEnabled = true
                }

                // While saving, the form stays visible under the spinner and both name fields are
                // disabled so their text cannot change mid-save.
                UpdateUserNamesViewModel.ViewState.SAVING -> {
                    binding.base.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.firstName.isEnabled = false
                    binding.lastName.isEnabled = false
                }

                else -> {}
            }
        }
    }

    private fun observeCustomerInfo() {
        viewModel.customerInfo.observe(this) { it ->
            if (it != null) {
                runOnUiThread {
                    binding.firstName.text = SpannableStringBuilder(it.firstName)
                    binding.lastName.text = SpannableStringBuilder(it.lastName)
                }
            }
        }
    }

    private fun setupActionBar() = binding.toolbar.apply {
        setNavigationIcon(R.drawable.baseline_arrow_white_24)
        // Going through the dispatcher lets any registered back callbacks run before the default
        // finish.
        setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun observeActions() = binding.apply {
        save.setOnClickListener {
            // Surrounding whitespace is trimmed before the names reach the view model.
            val firstName = binding.firstName.text?.trim().toString()
            val lastName = binding.lastName.text?.trim().toString()

            viewModel.save(firstName, lastName) { success ->
                val message = if (success) {
                    getString(R.string.personal_data_updated)
                } else {
                    getString(R.string.general_snackbar_error)
                }

                showResultMessage(binding.root, success, message)

                // Only a successful save sets RESULT_OK; on failure the result is left unchanged
                // and the screen stays open for another try.
                if (success) {
                    setResult(RESULT_OK)
                }
            }
        }
    }
}
