/*
 * Shows the customer's name and email and lets the user open the name editor. onCreate reads the
 * session, country and customer from saved state, or else from the launch intent. It closes the
 * screen if the session or country is missing, and otherwise passes the values to the view model's
 * initialLoad. Observers then drive the screen: the view state switches between content and
 * progress bar, and customer info fills the text views. When the name editor returns RESULT_OK,
 * this screen also reports RESULT_OK and reloads with the session and country it already holds.
 */
package com.belravex.android.v2.features.account.accountinfo.presentation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.belravex.android.R
import com.belravex.android.databinding.ActivityAccountInfoBinding
import com.belravex.android.ui.snackbar.showFeatureNotImplemented
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CustomerInfoModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.features.account.AccountInfoParcelableConstants.Companion.COUNTRY
import com.belravex.android.v2.features.account.AccountInfoParcelableConstants.Companion.CUSTOMER
import com.belravex.android.v2.features.account.AccountInfoParcelableConstants.Companion.SESSION_MODEL
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel.ViewState.ERROR
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel.ViewState.LOADED
import com.belravex.android.v2.features.account.accountinfo.presentation.AccountInfoViewModel.ViewState.LOADING
import com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * AccountInfoActivity
 *
 * This activity displays the user's account information. It acts as the View layer for
 * AccountInfoViewModel: it observes the ViewModel's state and customer info and updates
 * the UI accordingly.
 */
@AndroidEntryPoint
class AccountInfoActivity : Hilt_AccountInfoActivity() {

    // ViewBinding for type-safe access to views
    private lateinit var binding: ActivityAccountInfoBinding

    // ViewModel instance, scoped to this activity
    private val viewModel: AccountInfoViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the activity starts, because
     * registering a launcher after that point throws.
     */
    private val updateNamesResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Set before the checks below, so the caller still sees RESULT_OK even when the
                // reload is skipped for a missing session or country.
                setResult(Activity.RESULT_OK)
                // Refresh with existing data
                val session = viewModel.currentSession.value ?: return@registerForActivityResult
                val country =
                    viewModel.selectedCountry.value ?: return@registerForActivityResult
                // Customer is passed as null, so the value held from before the edit is not handed
                // back in.
                viewModel.initialLoad(
                    session = session,
                    country = country,
                    customer = null
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityAccountInfoBinding.inflate(layoutInflater) // Initialize ViewBinding
        setContentView(binding.root) // Set content view from ViewBinding
        setupActionBar()
        observeState()
        observeCustomerInfo()
        observeActions()

        // Saved state takes priority over the intent, so after recreation the values written in
        // onSaveInstanceState are used, not the original launch extras.
        val session: SessionModel?
        val country: CountryConfigurationModel?
        val customer: CustomerInfoModel?
        if (savedInstanceState != null) {
            // The typed getParcelable overload exists only from API 33. Older releases use the
            // untyped call with an as? cast, so a value of the wrong type becomes null instead of
            // throwing.
            session = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(SESSION_MODEL, SessionModel::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>(SESSION_MODEL) as? SessionModel
            }
            country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(COUNTRY, CountryConfigurationModel::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>(COUNTRY) as? CountryConfigurationModel
            }
            customer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(CUSTOMER, CustomerInfoModel::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>(CUSTOMER) as? CustomerInfoModel
            }
        } else {
            val extras = intent.extras
            if (extras != null) {
                // Obtain the session and country to be used
                session = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(SESSION_MODEL, SessionModel::class.java)
                } else {
                    extras.getParcelable<Parcelable>(SESSION_MODEL) as? SessionModel
                }
                country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(COUNTRY, CountryConfigurationModel::class.java)
                } else {
                    extras.getParcelable<Parcelable>(COUNTRY) as? CountryConfigurationModel
                }
                customer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(CUSTOMER, CustomerInfoModel::class.java)
                } else {
                    extras.getParcelable<Parcelable>(CUSTOMER) as? CustomerInfoModel
                }
            } else {
                // A launch with no extras leaves all three values null, and the check below then
                // finishes the activity.
                session = null
                country = null
                customer = null
            }
        }
        // Session and country are required, but customer may be null. The observers above are
        // already registered when finish() runs, and the return keeps initialLoad from being
        // called.
        if (null == session || null == country) {
            finish()
            return
        }
        // Runs on every creation, including recreation, where the values come from the saved
        // bundle.
        viewModel.initialLoad(session = session, country = country, customer)
    }

    override fun onResume() {
        super.onResume()
        // Tagged in onResume, so a screen view is recorded each time the screen returns to the
        // foreground, not just on first creation.
        TagManager.tagScreenView(TagManager.ScreenName.AccountInfo, javaClass.canonicalName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the values that onCreate reads back when the activity is recreated.
        outState.putParcelable(SESSION_MODEL, viewModel.currentSession.value)
        outState.putParcelable(COUNTRY, viewModel.selectedCountry.value)
        // Any of these may be null if the view model holds no value yet. A null is read back as
        // null, which makes onCreate finish after recreation.
        outState.putParcelable(CUSTOMER, viewModel.customerInfo.value)
    }

    private fun setupActionBar() {
        // Ensure that back button is visible and functional in onCreate()
        binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_white_24)
        // Sends the toolbar arrow through the back dispatcher, so registered back callbacks run
        // the same way they do for the system back action.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Observes the view state to show or hide the content and the progress bar.
     */
    private fun observeState() {
        // Tied to this activity's lifecycle, so state changes reach the views only while the
        // activity is started and stop when it is destroyed.
        viewModel.state.observe(this) { state ->
            when (state) {
                LOADING -> {
                    // Show loading indicator, hide other relevant views
                    binding.base.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                ERROR -> {
                    // Hide loading indicator and content
                    binding.base.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }

                LOADED -> {
                    // Hide loading indicator, show content views
                    binding.base.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

                else -> {
                }
            }
        }
    }

    private fun observeCustomerInfo() {
        // A null value is ignored, so the name and email already shown stay on screen and are not
        // cleared.
        viewModel.customerInfo.observe(this) { customerInfo ->
            customerInfo?.let { info ->
                // Update TextViews with info from the customer model
                binding.userName.text = info.displayFullName()
                binding.userEmail.text = info.email
            }
        }
    }

    private fun observeActions() {
        // The change-names cell is hidden during setup, but the click listener is still attached
        // to changeNames.
        binding.changeNamesCell.visibility = View.GONE
        binding.changeNames.setOnClickListener {
            val intent = Intent(this, UpdateUserNamesActivity::class.java)
            // These values are read when the user taps, not at setup, so the editor gets whatever
            // the view model holds at that moment, and any of them may be null.
            intent.putExtra(SESSION_MODEL, viewModel.currentSession.value)
            intent.putExtra(COUNTRY, viewModel.selectedCountry.value)
            intent.putExtra(
                CUSTOMER,
                viewModel.customerInfo.value
            ) // Pass current user's name details if available
            // The editor's result comes back to updateNamesResult, which passes on RESULT_OK and
            // reloads this screen.
            updateNamesResult.launch(intent)
        }
        // The change-password cell is hidden as well. Tapping changePassword only calls
        // showFeatureNotImplemented, anchored to the root view.
        binding.changePasswordCell.visibility = View.GONE
        binding.changePassword.apply {
            setOnClickListener { context.showFeatureNotImplemented(root = binding.root) }
        }
    }
}
