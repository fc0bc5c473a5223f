/*
 * Builds the account menu screen: a header that greets a signed-in customer or shows sign-in
 * prompts, the selected country's flag and currency code, and buttons that log an analytics event
 * and then switch home tabs, open another activity or open a web page under the selected country
 * version's base URL. It reads shared state from two activity-scoped view models:
 * HomeActivityViewModel holds the country, session, currency and notifications, and
 * MoreFragmentViewModel loads customer info and a loading state from that country and session.
 * onCreateView inflates the binding, wires the click listeners, registers LiveData observers and
 * starts a load. Later callbacks repeat the load through onActiveReloading. Code that can run
 * after the view is gone reaches views through the nullable binding so that it does nothing then.
 */
package com.belravex.android.v2.features.home.presentation.fragments.more.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeFragmentMoreBinding
import com.belravex.android.ui.snackbar.showFeatureNotImplemented
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.base.flags.FlagResources
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragmentViewModel.AccountViewState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Key for the title argument; newInstance and onCreate use the literal "title", which has the same
 * value.
 */
private const val ARG_TITLE = "title"

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {

    companion object {
        @JvmStatic
        fun newInstance(title: String): MoreFragment {
            // The title travels in the arguments bundle rather than a constructor parameter,
            // because the framework restores fragment arguments when it recreates the fragment.
            return MoreFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView; callbacks that may arrive outside that
     * window read this field with safe calls instead of using binding.
     */
    private var _binding: ActivityHomeFragmentMoreBinding? = null
    private var title = ""
    /**
     * Throws NullPointerException if read while no view exists, so only code that runs during view
     * setup uses it.
     */
    private val binding get() = _binding!!

    private val activityViewModel by activityViewModels<HomeActivityViewModel>()
    /**
     * Scoped to the activity, not the fragment, so loaded customer info and state outlive this
     * fragment's view and are shared with any other activity-scoped user.
     */
    private val viewModel by activityViewModels<MoreFragmentViewModel>()

    override fun onActive() {
        onActiveReloading()
    }

    /**
     * Returns early when not attached. Otherwise it posts to the UI thread, reads the current
     * country and session (either may be null) and hands them to the view model's load. It then
     * pushes the current notification list through onNotificationsChanged.
     */
    override fun onActiveReloading() {
        if (!isAttached()) return
        activity?.runOnUiThread {
            val country = activityViewModel.selectedCountry.value
            val session = activityViewModel.currentSession.value
            viewModel.load(country, session)
            loadNotificationsCount()
        }
    }

    override fun onSessionChanged(session: SessionModel) {
        onActiveReloading()
    }

    private fun loadNotificationsCount() {
        // A null notification value becomes an empty list, so onNotificationsChanged always
        // receives a non-null list.
        onNotificationsChanged(activityViewModel.pushNotifications.value ?: listOf())
    }

    override fun onNotificationsChanged(notifications: List<PushNotificationModel>) {
    }

    override fun navigateToUrl(url: String?) {

    }

    override fun onCurrencyConfigurationChanged(config: CurrencyConfigurationModel) {
    }

    override fun onSelectedCurrencyChanged(localCurrency: LocalCurrencyConfigurationModel) {
        if (!isAttached()) return
        activity?.runOnUiThread {
            renderCurrencySelection()
        }
    }

    override fun onLockUI(isLocked: Boolean) {
        activity?.runOnUiThread {
            // A safe call, so a lock request that arrives after the view is destroyed is ignored
            // rather than crashing.
            _binding?.root?.isEnabled = !isLocked
        }
    }

    override fun handleOnBackPressed(): Boolean {
        return false
    }

    override fun onLoggedOut() {
        onActiveReloading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing title argument leaves the title as an empty string.
            title = it.getString("title") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before setupUI, which reads the non-null binding. Observers
        // are registered before onActiveReloading triggers the load, and LiveData also redelivers
        // its latest value once the view lifecycle becomes active.
        _binding = ActivityHomeFragmentMoreBinding.inflate(inflater, container, false)
        setupUI()
        observeCustomerInfo()
        observeSelectedCountry()
        loadNotificationsCount()
        onActiveReloading()
        observeLoading()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment holds no views between onDestroyView and the
        // next onCreateView.
        _binding = null
    }

    private fun setCurrentTab(tab: HomeActivityTabs): Boolean {
        activityViewModel.setCurrentTab(tab)
        // The Boolean is discarded when this is called from a click listener lambda, because those
        // listeners return Unit.
        return true
    }

    private fun observeLoading() {
        viewModel.state.observe(viewLifecycleOwner) {
            // LOADING swaps the content for the progress bar and LOADED swaps it back. Any other
            // state leaves both visibilities as they were.
            when (it) {
                AccountViewState.LOADING -> {
                    _binding?.base?.visibility = View.GONE
                    _binding?.progressBar?.visibility = View.VISIBLE
                }
                AccountViewState.LOADED -> {
                    _binding?.base?.visibility = View.VISIBLE
                    _binding?.progressBar?.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    private fun observeCustomerInfo() {
        viewModel.customerInfo.observe(viewLifecycleOwner) {
            // The currency label is refreshed on every customer-info emission. A null customer
            // selects the signed-out layout; otherwise the info is reduced to its basic form for
            // the header.
            renderCurrencySelection()
            if (it == null) {
                renderUserLoggedOutInDrawer()
            } else {
                renderUserInfoInDrawer(it.toBasic())
            }
        }
    }

    private fun observeSelectedCountry() {
        activityViewModel.selectedCountry.observe(viewLifecycleOwner) {
            // A null country is ignored. An unrecognised country code makes fromCountryCode return
            // null, so the previous flag image stays.
            if (it == null) return@observe
            _binding?.currentCountryFlag?.let { imageView ->
                FlagResources.fromCountryCode(it.countryCode)?.let { flagRes ->
                    imageView.setImageResource(flagRes.resourceId())
                }
            }
        }
    }

    private fun renderUserInfoInDrawer(userInfo: BasicCustomerInfoModel) {
        val drawerHeader = _binding?.header?.root
        if (drawerHeader != null) {
            // Shows the greeting, formatted with the customer's first name, and hides the sign-in
            // section, which is the reverse of renderUserLoggedOutInDrawer.
            val header = drawerHeader.findViewById<TextView>(R.id.hello_user)
            header.visibility = View.VISIBLE
            header.text = getString(R.string.hello_user_without_comma, userInfo.firstName)
            drawerHeader.findViewById<View>(R.id.logout_section).visibility = View.GONE

        }

        _binding?.visitCategories?.visibility = View.GONE

        _binding?.myFavsButtons?.visibility = View.VISIBLE
        _binding?.myOrdersButton?.visibility = View.VISIBLE

        _binding?.myWalletButton?.visibility = View.GONE
        
        // Show invite and win and return orders based on version feature flags
        val country = activityViewModel.selectedCountry.value
        // Picks the first version entry whose version equals the country's currentVersion. A null
        // country leaves currentVersion null, which hides both flagged buttons below.
        val currentVersion = country?.versions?.first {
            it.version == country.currentVersion
        }
        // Missing feature flags count as disabled, so the button is shown only when inviteAndWin
        // is explicitly true.
        val isInviteAndWinEnable = currentVersion?.featureFlags?.inviteAndWin ?: false
        _binding?.inviteAndWinButton?.visibility = if (isInviteAndWinEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        
        val isReturnOrdersEnable = currentVersion?.featureFlags?.returnOrders ?: false
        _binding?.returnOrdersButton?.visibility = if (isReturnOrdersEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun renderCurrencySelection() {
        // The label is hidden first and shown again only when a currency is selected, so clearing
        // the currency also clears the label.
        _binding?.currentCurrencyText?.visibility = View.GONE
        val selectedCurrency = activityViewModel.selectedCurrency.value
        if (selectedCurrency != null) {
            _binding?.currentCurrencyText?.text = selectedCurrency.code
            _binding?.currentCurrencyText?.visibility = View.VISIBLE
        }
    }

    private fun renderUserLoggedOutInDrawer() {
        val drawerHeader = _binding?.header?.root
        if (drawerHeader != null) {
            // Signed-out state hides the greeting, shows the sign-in section and hides every
            // account-specific button, including both feature-flagged ones, whatever the flags
            // say.
            drawerHeader.findViewById<View>(R.id.hello_user).visibility = View.GONE
            drawerHeader.findViewById<View>(R.id.logout_section).visibility = View.VISIBLE
        }

        _binding?.visitCategories?.visibility = View.GONE
        _binding?.myFavsButtons?.visibility = View.GONE
        _binding?.myOrdersButton?.visibility = View.GONE
        _binding?.myWalletButton?.visibility = View.GONE
        _binding?.inviteAndWinButton?.visibility = View.GONE
        _binding?.returnOrdersButton?.visibility = View.GONE
    }

    private fun setupUI() {
        binding.header.apply {

            // All three header buttons lead to the MyAccount tab, whichever of the greeting or
            // sign-in views is visible.
            root.findViewById<AppCompatButton>(R.id.hello_user)
                .setOnClickListener { setCurrentTab(HomeActivityTabs.MyAccount) }
            root.findViewById<AppCompatButton>(R.id.open_my_account)
                .setOnClickListener { setCurrentTab(HomeActivityTabs.MyAccount) }
            root.findViewById<AppCompatButton>(R.id.register)
                .setOnClickListener { setCurrentTab(HomeActivityTabs.MyAccount) }

        }

        binding.changeCountryButton.setOnClickListener {
            // Each menu button logs the same accessSection event with an empty Bundle and differs
            // only in sourceElement. Logging happens before navigation, so it is recorded even
            // when navigation cannot proceed.
            TagManager.tagEvent(
                event = TagManager.Events.accessSection,
                params = Bundle(),
                sourceElement = TagManager.SourceElements.selectCountry
            )
            // context is null once the fragment is detached, in which case the event is still
            // logged but nothing opens.
            context?.let { ActivityRouter.navigate(it, ChangeCountryActivity::class.java) }
        }


        binding.helpCenterButton.setOnClickListener {
            TagManager.tagEvent(
                event = TagManager.Events.accessSection,
                params = Bundle(),
                sourceElement = TagManager.SourceElements.help
            )
            (activity as? HomeActivity)?.viewHelp()
        }

        binding.termsAndConditionsButton.setOnClickListener {
            TagManager.tagEvent(
                event = TagManager.Events.accessSection,
                params = Bundle(),
                sourceElement = TagManager.SourceElements.terms
            )
            (activity as? HomeActivity)?.viewTermsAndConditions()
        }

        binding.myFavsButtons.setOnClickListener {
            TagManager.tagEvent(
                event = TagManager.Events.accessSection,
                params = Bundle(),
                sourceElement = TagManager.SourceElements.favourites
            )
            setCurrentTab(HomeActivityTabs.Favourites)
        }

        binding.changeCurrencyButton.setOnClickListener {
            TagManager.tagEvent(
                event = TagManager.Events.accessSection,
                params = Bundle(),
                sourceElement = TagManager.SourceElements.selectCurrency
            )
            (activity as? HomeActivity)?.changeCurrency()
        }

        binding.visitCategories.apply {
            // Starts hidden, and both render functions keep it hidden.
            visibility = View.GONE
            setOnClickListener {
                TagManager.tagEvent(
                    event = TagManager.Events.accessSection,
                    params = Bundle(),
                    sourceElement = TagManager.SourceElements.categories
                )
                showFeatureNotImplemented(requireContext(), binding.root)
            }
        }

        binding.myOrdersButton.setOnClickListener {
            TagManager.tagEvent(
                event = TagManager.Events.accessSection,
                params = Bundle(),
                sourceElement = TagManager.SourceElements.orders
            )
            // With no selected country the tap only logs the event. Otherwise the path is joined
            // to the current version's base URL by makeAbsoluteUrl, and that base URL is also
            // passed to the router alongside the page title.
            activityViewModel.selectedCountry.value?.let { country ->
                val currentVersion = country.getVersion()
                val targetPath = "/sales/order/history/"
                val targetUrl = String.makeAbsoluteUrl(currentVersion.url, targetPath)
                context?.let { ctx ->
                    ActivityRouter.navigate(
                        ctx, targetUrl, getString(R.string.my_orders), currentVersion.url
                    )
                }
            }
        }

        // Both render functions set this button to GONE, so its listener only runs if something
        // else makes it visible.
        binding.myWalletButton.apply {

            setOnClickListener {
                TagManager.tagEvent(
                    event = TagManager.Events.accessSection,
                    params = Bundle(),
                    sourceElement = TagManager.SourceElements.wallet
                )
                activityViewModel.selectedCountry.value?.let { country ->
                    val currentVersion = country.getVersion()
                    val targetPath = "/payment/customercredit/"
                    val targetUrl = String.makeAbsoluteUrl(currentVersion.url, targetPath)
                    context?.let { ctx ->
                        ActivityRouter.navigate(
                            ctx, targetUrl, getString(R.string.my_wallet), currentVersion.url
                        )
                    }
                }
            }
        }

        binding.inviteAndWinButton.apply {
            setOnClickListener {
                TagManager.tagEvent(
                    event = TagManager.Events.accessSection,
                    params = Bundle(),
                    sourceElement = TagManager.SourceElements.inviteAndWin
                )
                activityViewModel.selectedCountry.value?.let { country ->
                    val currentVersion = country.getVersion()
                    val targetPath = "/aw_raf/advocate/"
                    val targetUrl = String.makeAbsoluteUrl(currentVersion.url, targetPath)
                    context?.let { ctx ->
                        ActivityRouter.navigate(
                            ctx, targetUrl, getString(R.string.invite_and_win), currentVersion.url
                        )
                    }
                }
            }
        }

        binding.returnOrdersButton.apply {
            // Visibility is computed once, from the country known when the view is set up.
            // renderUserInfoInDrawer and renderUserLoggedOutInDrawer overwrite it whenever
            // customer info changes.
            val country = activityViewModel.selectedCountry.value
            val currentVersion = country?.getVersion()
            val isReturnOrdersEnable = currentVersion?.featureFlags?.returnOrders ?: false
            visibility = if (isReturnOrdersEnable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                TagManager.tagEvent(
                    event = TagManager.Events.accessSection,
                    params = Bundle(),
                    sourceElement = TagManager.SourceElements.returnOrders
                )
                // The URL is built at tap time from the then-selected country, so a country change
                // after setup is picked up without rewiring the listener.
                activityViewModel.selectedCountry.value?.let { country ->
                    val selectedVersion = country.getVersion()
                    val targetPath = "/rma/account/history/"
                    val targetUrl = String.makeAbsoluteUrl(selectedVersion.url, targetPath)
                    context?.let { ctx ->
                        ActivityRouter.navigate(
                            ctx, targetUrl, getString(R.string.return_orders), selectedVersion.url
                        )
                    }
                }
            }
        }

        binding.appVersion.apply {
            // The version label is hidden in every state this fragment sets.
            visibility = View.GONE
            text = "Version: 4.0.2(403)"
        }
    }
}
