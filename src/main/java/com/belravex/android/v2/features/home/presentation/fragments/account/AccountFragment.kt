/*
 * Shows the account tab: a WebView with the login page while signed out, and a native account home
 * once the session is confirmed. The state in AccountFragmentViewModel decides which of the two,
 * plus a progress bar, is visible. Session changes, swipe-to-refresh, retry and activity results
 * all funnel into onActiveReloading. That method either asks the view model to check the session
 * or reloads the login URL. Both view models are scoped to the activity, so account state, errors
 * and the WebView state saved on pause outlive this fragment's view and are restored when it is
 * rebuilt.
 */
package com.belravex.android.v2.features.home.presentation.fragments.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeFragmentAccountBinding
import com.belravex.android.ui.snackbar.showFeatureNotImplemented
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.base.flags.FlagResources
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.CustomerInfoModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler
import com.belravex.android.v2.commons.webview.WebClientProgressListener
import com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.home.presentation.webview.HomeActivityChromeWebViewClient
import com.belravex.android.v2.features.home.presentation.webview.HomeActivityWebViewClient
import com.belravex.android.v2.features.logout.presentation.LogoutActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

private const val ARG_LOGIN_URL = "login_url"
private const val ARG_POST_JS = "post_javascript"
private const val ARG_TITLE = "title"

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {
    companion object {

        private const val TAG = "Account"

        /**
         * Stores the arguments under the literal keys that onCreate reads. loginUrl must be
         * present because onCreate unwraps it with !!. A null script means nothing is evaluated
         * after page loads.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            loginUrl: String,
            postLoadingJavaScript: String? = null
        ): AccountFragment {
            return AccountFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("login_url", loginUrl)
                    putString("post_javascript", postLoadingJavaScript)
                }
            }
        }
    }

    /**
     * Shared with the host activity. It supplies the selected country, the current session, push
     * notifications, loading control and the JavaScript bridge.
     */
    private val activityViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * Obtained from the activity rather than this fragment, so the view state, error and saved
     * WebView Bundle persist across view recreation and across the tab being replaced.
     */
    private val viewModel: AccountFragmentViewModel by activityViewModels()

    private var title = ""
    /**
     * Loaded whenever the login page must be shown fresh. It is set once from the arguments.
     */
    var loginUrl = ""

    /**
     * Evaluated in the WebView after every finished page, but only when non-empty.
     */
    var postLoadJavaScriptToEvaluate: String? = null

    /**
     * The launchers are field initializers because activity-result launchers must be registered
     * before the fragment is created. Each clears any shown error first, then gives the result to
     * the view model together with onActiveReloading as its callback.
     */
    private val createAccountResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.clearError()
            viewModel.processActivityResult(result) {
                onActiveReloading()
            }
        }
    /**
     * Handled the same way as createAccountResult. This launcher is started by the account info
     * button.
     */
    private val viewAccountDetailsResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.clearError()
            viewModel.processActivityResult(result) {
                onActiveReloading()
            }
        }

    /**
     * _binding is non-null only between onCreateView and onDestroyView. Callbacks that can fire
     * outside that window use _binding?. so they do nothing instead of throwing.
     */
    private var _binding: ActivityHomeFragmentAccountBinding? = null
    private var notificationsBadge: BadgeDrawable? = null
    /**
     * Throws if read while no view exists, so only code that runs during view setup uses it.
     */
    private val binding get() = _binding!!

    /**
     * Without arguments the fields keep their defaults. With arguments but no login_url, the !!
     * throws here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title") ?: ""
            loginUrl = it.getString("login_url")!!
            postLoadJavaScriptToEvaluate = it.getString("post_javascript")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityHomeFragmentAccountBinding.inflate(inflater, container, false)

        // setupWebView must follow inflation because it reads binding. It must also run before
        // onActiveReloading, which may load loginUrl into the WebView it configures.
        setupActionBar()
        setupWebView()
        observeState()
        observeRetryOnError()
        observeActions()
        observeSwipeToReload()
        observeCustomerInfo()
        onActiveReloading()
        loadNotificationsCount()
        return binding.root
    }

    /**
     * Saves the WebView's history into the shared view model before pausing it, so setupWebView
     * can restore it when the view is rebuilt.
     */
    override fun onPause() {
        super.onPause()
        val webViewState = Bundle()
        _binding?.webView?.saveState(webViewState)

        viewModel.saveWebViewState(webViewState)

        _binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding?.webView?.onResume()
    }

    /**
     * Releases the badge and binding so the destroyed view is not retained. Posted callbacks that
     * arrive later see null and skip their work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notificationsBadge = null
        _binding = null
    }

    /**
     * Maps each view state to the visibility of the progress bar, the account home and the
     * WebView. Every branch goes through runOnUiThread and is skipped when the activity is gone.
     */
    private fun observeState() = viewModel.state.observe(viewLifecycleOwner) { state ->
        when (state) {
            // Both waiting states hide the account home and show progress. The WebView's
            // visibility is left unchanged.
            AccountFragmentViewModel.AccountViewState.CHECK_SESSION,
            AccountFragmentViewModel.AccountViewState.LOGOUT -> {
                activity?.runOnUiThread {
                    _binding?.accountHome?.visibility = View.GONE
                    _binding?.progressBar?.visibility = View.VISIBLE
                }
            }

            AccountFragmentViewModel.AccountViewState.SHOWING_LOGIN -> {
                activity?.runOnUiThread {
                    _binding?.accountHome?.visibility = View.GONE

                    val url = _binding?.webView?.url
                    // The login page is loaded fresh only when the WebView has no real page: no
                    // URL, a data:text page, or a pending error. Otherwise the current page is
                    // kept rather than reloaded, and it is revealed only once the view model
                    // records a finished load.
                    if (url == null || url.startsWith("data:text") || viewModel.error.value != null) {
                        _binding?.progressBar?.visibility = View.VISIBLE
                        _binding?.webView?.visibility = View.INVISIBLE
                        // Clears stored form autofill data before the login page loads.
                        _binding?.webView?.clearFormData()
                        _binding?.webView?.loadUrl(loginUrl)
                    } else {
                        _binding?.progressBar?.visibility = View.GONE
                        if (viewModel.didFinishedLoadingWebView()) {
                            _binding?.webView?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Uses INVISIBLE rather than GONE, so the WebView keeps its layout and loaded page
            // behind the account home. It also closes any keyboard the login form opened.
            AccountFragmentViewModel.AccountViewState.SHOWING_ACCOUNT_HOME -> {
                activity?.runOnUiThread {
                    _binding?.webView?.visibility = View.INVISIBLE
                    _binding?.accountHome?.visibility = View.VISIBLE
                    _binding?.progressBar?.visibility = View.GONE

                    _binding?.webView?.hideKeyboard()
                }
            }
        }
    }

    private fun observeCustomerInfo() {
        // A null customer is ignored, so the last greeting stays on screen until a new customer
        // arrives.
        viewModel.customerInfo.observe(viewLifecycleOwner) { customer ->
            customer?.let {
                renderCustomerInfo(customer)
            }
        }
    }

    private fun renderCustomerInfo(customer: CustomerInfoModel) {
        _binding?.helloUser?.text = getString(R.string.hello_user, customer.firstName)
    }

    /**
     * Every session change takes the same path as the tab becoming active.
     */
    override fun onSessionChanged(session: SessionModel) {
        onActiveReloading()
    }

    /**
     * Waits 500 ms on the main looper, then reloads the WebView if the view still exists. If the
     * view has been destroyed, it tells the activity view model to finish SSO instead. The posted
     * callback is not tied to the view lifecycle, so it runs even after the view is gone.
     */
    fun syncSession() {
        Handler(Looper.getMainLooper()).postDelayed({
            val webView = _binding?.webView
            if (webView != null) {
                webView.reload()
            } else {
                activityViewModel.finishSSO()
            }
        }, 500)
    }

    private fun loadNotificationsCount() {
        // Falls back to an empty list when no notifications have arrived, which yields a hidden
        // badge.
        onNotificationsChanged(activityViewModel.pushNotifications.value ?: emptyList())
    }

    /**
     * Builds the toolbar badge from the unread count. For example, three notifications with two
     * unread give a visible badge showing 2, and no unread items give a hidden badge.
     * maxCharacterCount of 2 limits the badge text, so larger counts appear shortened with a plus
     * sign.
     */
    override fun onNotificationsChanged(notifications: List<PushNotificationModel>) {
        activity?.runOnUiThread {
            _binding?.toolbar?.let { toolbar ->
                context?.let { context ->
                    val badge = BadgeDrawable.create(context)
                    badge.isVisible = notifications.any { !it.read }
                    val unread = notifications.filter { !it.read }
                    badge.number = unread.size
                    badge.backgroundColor = context.getColor(R.color.white)
                    badge.badgeTextColor = context.getColor(R.color.colorPrimary)
                    badge.maxCharacterCount = 2

                    // A new badge is built and attached on every call, replacing the previous one.
                    notificationsBadge?.let { old ->
                        BadgeUtils.detachBadgeDrawable(old, toolbar, R.id.view_notifications)
                    }
                    BadgeUtils.attachBadgeDrawable(badge, toolbar, R.id.view_notifications)
                    notificationsBadge = badge
                }
            }
        }
    }

    /**
     * Disables input on the root and the WebView while locked. The progress bar follows the lock
     * only while the fragment is visible, so locking a hidden tab leaves its spinner as it was.
     */
    override fun onLockUI(isLocked: Boolean) {
        activity?.runOnUiThread {
            _binding?.root?.isEnabled = !isLocked
            _binding?.webView?.isEnabled = !isLocked
            if (isVisible) {
                _binding?.progressBar?.visibility = if (isLocked) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns true when this tab consumed the back press. LOGOUT always consumes it. The account
     * home and session check let the host handle it. On the login page, back steps through WebView
     * history under the activity's loading indicator while history exists.
     */
    override fun handleOnBackPressed(): Boolean {
        _binding?.webView?.hideKeyboard()
        // When no state has been posted yet, the elvis operator returns false before the when is
        // evaluated.
        return when (viewModel.state.value ?: return false) {
            AccountFragmentViewModel.AccountViewState.LOGOUT -> true
            AccountFragmentViewModel.AccountViewState.SHOWING_ACCOUNT_HOME -> false
            AccountFragmentViewModel.AccountViewState.CHECK_SESSION -> false
            AccountFragmentViewModel.AccountViewState.SHOWING_LOGIN -> {
                if (_binding?.webView?.canGoBack() == true) {
                    activityViewModel.startLoading {
                        _binding?.webView?.goBack()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onActive() {
        onActiveReloading()
    }

    /**
     * Returns at once when detached, then refreshes the badge. In any state other than
     * SHOWING_LOGIN, it asks the view model whether the user may be logged in, using the current
     * country and session; the empty lambda adds no follow-up. While the login page is showing, it
     * clears form data and loads loginUrl again from the start.
     */
    override fun onActiveReloading() {
        if (isAttached().not()) return
        loadNotificationsCount()
        if (viewModel.state.value != AccountFragmentViewModel.AccountViewState.SHOWING_LOGIN) {
            viewModel.userMayBeLoggedIn(activityViewModel.selectedCountry.value, activityViewModel.currentSession.value) {}
        } else {
            _binding?.webView?.clearFormData()
            _binding?.webView?.loadUrl(loginUrl)
        }
    }

    /**
     * Wires the account-home buttons. Each click first logs an accessSection event with its own
     * source element. Most buttons then build a URL from the selected country's version and stop
     * after the event when no country or version is available.
     */
    private fun observeActions() {

        _binding?.myAccountInfoButton?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.accountInfo
            )
            // Opens accountUrl with /edit appended in the embedded browser. accountUrl is passed
            // as the only return URL, and the result is handled by viewAccountDetailsResult.
            activityViewModel.selectedCountry.value?.getVersion()?.bottomNavigation?.accountUrl?.let { accountUrl ->
                val intent = Intent(it.context, EmbeddedBrowserActivity::class.java)
                intent.putExtra(
                    "INITIAL_URL",
                    String.makeAbsoluteUrl(accountUrl, "/edit")
                )
                intent.putStringArrayListExtra(
                    "RETURN_URL",
                    arrayListOf(accountUrl)
                )
                viewAccountDetailsResult.launch(intent)
            }
        }

        _binding?.myOrdersButton?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.orders
            )
            // The return URLs are the account page plus the help, favourites, account and cart tab
            // URLs, each made absolute against version.url. The addresses button builds the same
            // list.
            activityViewModel.selectedCountry.value?.getVersion()?.let { version ->
                val fullUrl = String.makeAbsoluteUrl(version.url, "/sales/order/history/")
                ActivityRouter.navigate(
                    context = requireContext(),
                    url = fullUrl,
                    title = getString(R.string.my_orders),
                    homeUrl = version.url,
                    returnUrls = arrayListOf(
                        String.makeAbsoluteUrl(version.url, "/customer/account/"),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.helpUrl),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.favsUrl),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.accountUrl),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.cartUrl)
                    )
                )
            }
        }

        _binding?.myAddressButtons?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.addresses
            )
            activityViewModel.selectedCountry.value?.getVersion()?.let { version ->
                val fullUrl = String.makeAbsoluteUrl(version.url, "/customer/address/")
                ActivityRouter.navigate(
                    context = requireContext(),
                    url = fullUrl,
                    title = getString(R.string.my_address),
                    homeUrl = version.url,
                    returnUrls = arrayListOf(
                        String.makeAbsoluteUrl(version.url, "/customer/account/"),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.helpUrl),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.favsUrl),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.accountUrl),
                        String.makeAbsoluteUrl(version.url, version.bottomNavigation.cartUrl)
                    )
                )
            }
        }
        _binding?.myFavsButtons?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.favourites
            )
            // Switches the host to the Favourites tab in place instead of opening a page.
            activityViewModel.setCurrentTab(HomeActivityTabs.Favourites, true, null)
        }
        _binding?.myWalletButton?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.wallet
            )
            // Wallet, invite-and-win and return-orders open their pages without return URLs, only
            // with the version's base URL as home.
            activityViewModel.selectedCountry.value?.getVersion()?.let { version ->
                val fullUrl = String.makeAbsoluteUrl(version.url, "/payment/customercredit/")
                it.context?.let { context ->
                    ActivityRouter.navigate(
                        context = context,
                        url = fullUrl,
                        title = getString(R.string.my_wallet),
                        homeUrl = version.url
                    )
                }
            }
        }

        _binding?.subscriptionsButtons?.let { button ->
            button.visibility = View.GONE
            button.setOnClickListener {
                TagManager.tagEvent(
                    TagManager.Events.accessSection,
                    Bundle(),
                    sourceElement = TagManager.SourceElements.subscriptions
                )
                requireContext().showFeatureNotImplemented(binding.root)
            }
        }
        // Visible only when the country's inviteAndWin flag is true; a missing country, version or
        // flag hides it. Visibility is decided once, at view creation, so a later country change
        // shows up only after the view is rebuilt.
        _binding?.inviteAndWinButton?.let { button ->
            button.visibility = if (activityViewModel.selectedCountry.value?.getVersion()?.featureFlags?.inviteAndWin == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            button.setOnClickListener {
                TagManager.tagEvent(
                    TagManager.Events.accessSection,
                    Bundle(),
                    sourceElement = TagManager.SourceElements.inviteAndWin
                )
                activityViewModel.selectedCountry.value?.getVersion()?.let { version ->
                    val fullUrl = String.makeAbsoluteUrl(version.url, "/aw_raf/advocate/")
                    button.context?.let { context ->
                        ActivityRouter.navigate(
                            context = context,
                            url = fullUrl,
                            title = getString(R.string.invite_and_win),
                            homeUrl = version.url
                        )
                    }
                }
            }
        }
        // Uses the same visibility rule as invite-and-win, driven by the returnOrders flag.
        _binding?.returnOrdersButton?.let { button ->
            button.visibility = if (activityViewModel.selectedCountry.value?.getVersion()?.featureFlags?.returnOrders == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            button.setOnClickListener {
                TagManager.tagEvent(
                    TagManager.Events.accessSection,
                    Bundle(),
                    sourceElement = TagManager.SourceElements.returnOrders
                )
                activityViewModel.selectedCountry.value?.getVersion()?.let { version ->
                    val fullUrl = String.makeAbsoluteUrl(version.url, "/rma/account/history/")
                    button.context?.let { context ->
                        ActivityRouter.navigate(
                            context = context,
                            url = fullUrl,
                            title = getString(R.string.return_orders),
                            homeUrl = version.url
                        )
                    }
                }
            }
        }
        // Shows the selected country's flag when FlagResources has one for its code. Otherwise the
        // image keeps its layout default.
        _binding?.currentCountryFlag?.let { imageView ->
            activityViewModel.selectedCountry.value?.countryCode?.let {
                FlagResources.fromCountryCode(it)?.let { resource ->
                    imageView.setImageResource(resource.resourceId())
                }
            }
        }

        _binding?.changeCountryButton?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.selectCountry
            )
            context?.let { context ->
                ActivityRouter.navigate(context, ChangeCountryActivity::class.java)
            }
        }

        _binding?.exitButton?.setOnClickListener {
            TagManager.tagEvent(
                TagManager.Events.accessSection,
                Bundle(),
                sourceElement = TagManager.SourceElements.logout
            )
            context?.let { context ->
                ActivityRouter.navigate(context, LogoutActivity::class.java)
            }
        }
    }

    /**
     * An extension on any View, so a caller can close the soft keyboard using its own window
     * token. It is posted to the UI thread and skipped when there is no activity.
     */
    private fun View.hideKeyboard() {
        activity?.let { activity ->
            activity.runOnUiThread {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * Sets the toolbar title from the arguments and adds the help and notification items. Those
     * items forward to HomeActivity and do nothing under any other host. Every item reports itself
     * as handled.
     */
    private fun setupActionBar() {
        _binding?.toolbar?.let { toolbar ->
            toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = title
            toolbar.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.activity_home_fragment_web_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.view_help -> {
                            (activity as? HomeActivity)?.viewHelp()
                        }

                        R.id.view_notifications -> {
                            (activity as? HomeActivity)?.viewNotifications()
                        }
                    }
                    return true
                }
            })
        }
    }

    /**
     * Swaps the WebView for the progress bar. The WebView stays hidden until a page finish or a
     * state change shows it again.
     */
    fun hideWebView() {
        _binding?.webView?.visibility = View.INVISIBLE
        _binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun navigateToUrl(url: String?) {
    }

    override fun onCurrencyConfigurationChanged(config: CurrencyConfigurationModel) {
    }

    override fun onSelectedCurrencyChanged(localCurrency: LocalCurrencyConfigurationModel) {
    }

    /**
     * Configures the WebView once per view: clients, settings, the JavaScript bridge, cookies and
     * restored history. It reads binding, so it runs only during onCreateView.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The bridge comes from the activity view model. The same object receives page URLs below
        // and is exposed to page scripts.
        val javaScriptInterface = activityViewModel.storePagesJavaScriptInterface()
        binding.webView.let { webView ->

            webView.webChromeClient = HomeActivityChromeWebViewClient(activityViewModel, object : WebClientPermissionHandler {})
            webView.webViewClient = HomeActivityWebViewClient(activityViewModel, object : WebClientProgressListener {
                override fun onPageStarted(view: WebView?, url: String) {
                    // Keeps the bridge's pageUrl in step with the page currently being loaded.
                    javaScriptInterface.pageUrl = url
                }

                override fun onPageFinished(view: WebView?, url: String, capturedSession: SessionModel?) {
                    // Records that a load has finished. SHOWING_LOGIN checks this before revealing
                    // a page it did not reload.
                    viewModel.setDidFinishedLoadingWebView(true)
                    _binding?.webView?.visibility = View.VISIBLE
                    _binding?.progressBar?.visibility = View.GONE
                    // The script runs after every finished page, not only the first.
                    postLoadJavaScriptToEvaluate?.also { javascript ->
                        if (javascript.isNotEmpty()) {
                            view?.evaluateJavascript(javascript, null)
                        }
                    }
                    // A login made on this page hands its session here: the account home follows.
                    capturedSession?.also {
                        viewModel.userMayBeLoggedIn(activityViewModel.selectedCountry.value, it)
                    }
                }
            })

            val newUA = AppUtils.customUserAgent(webView)
            webView.settings.userAgentString = newUA
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.settings.mediaPlaybackRequiresUserGesture = false
            webView.settings.javaScriptEnabled = true
            webView.settings.safeBrowsingEnabled = false
            webView.settings.domStorageEnabled = true
            webView.settings.databaseEnabled = true
            webView.settings.setSupportMultipleWindows(false)
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            // The store's pages loaded here can reach the bridge from JavaScript under the name "Android".
            webView.addJavascriptInterface(javaScriptInterface, "Android")
            // CookieManager is process-wide, so setAcceptCookie applies to every WebView in the
            // app. Third-party cookies are enabled only for this one.
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(webView, true)
            }

            // Restores the history saved in onPause. If the state is SHOWING_LOGIN, the
            // onActiveReloading that follows in onCreateView still loads loginUrl over it.
            viewModel.webViewState?.let {
                _binding?.webView?.restoreState(it)
            }
        }
    }

    private fun observeSwipeToReload() {
        // A pull-to-refresh reruns the full onActiveReloading path.
        _binding?.swipeContainer?.setOnRefreshListener {
            onActiveReloading()
        }
    }

    private fun observeRetryOnError() {
        // Retry closes the keyboard, clears form data and reruns onActiveReloading. The error
        // panel is shown whenever the view model holds an error, whatever the WebView shows.
        _binding?.errorContainer?.tryAgainButton?.setOnClickListener {
            _binding?.webView?.let {
                it.hideKeyboard()
                it.clearFormData()
            }
            onActiveReloading()
        }
        viewModel.error.observe(viewLifecycleOwner) {
            _binding?.errorContainer?.base?.visibility = if (it != null) { View.VISIBLE } else { View.GONE }
        }
    }

    /**
     * Tells the view model first, then reloads the current page with form data cleared, so the
     * page is fetched again after logout.
     */
    override fun onLoggedOut() {
        viewModel.logOut()
        _binding?.webView?.let {
            it.hideKeyboard()
            it.clearFormData()
            it.reload()
        }
    }
}
