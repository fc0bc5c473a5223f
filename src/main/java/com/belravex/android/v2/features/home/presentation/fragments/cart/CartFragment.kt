/*
 * Shows the cart tab as a WebView on the store's cart page and keeps only cart pages inside it.
 * Checkout links open CheckoutCartActivity, product links go to the home tab, and links resolving
 * to another bottom-navigation tab switch tabs. onActiveReloading returns the page to initialUrl,
 * adding one-time tracking parameters taken from ActivityRouter.nextRoute. navigateToUrl only
 * queues a URL for the next onActive. Page errors are stored in the activity-scoped
 * CartFragmentViewModel and drive the retry panel. The WebView state saved there on pause is
 * restored when the view is rebuilt.
 */
package com.belravex.android.v2.features.home.presentation.fragments.cart

import android.content.Context
import android.net.Uri
import android.os.Bundle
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
import androidx.lifecycle.coroutineScope
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeFragmentCartBinding
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.base.extensions.addQueryParamToURL
import com.belravex.android.v2.base.extensions.areUrlsEquals
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler
import com.belravex.android.v2.commons.webview.WebClientProgressListener
import com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.home.presentation.webview.HomeActivityChromeWebViewClient
import com.belravex.android.v2.features.home.presentation.webview.HomeActivityWebViewClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val ARG_INITIAL_URL = "initial_url"
private const val ARG_POST_JS = "post_javascript"
private const val ARG_TITLE = "title"

/**
 * A simple [Fragment] subclass.
 * Use the [CartFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment() {

    companion object {

        /**
         * initialUrl is required because onCreate unwraps it with !!. The title and script may be
         * null.
         */
        @JvmStatic
        fun newInstance(title: String, initialUrl: String, postLoadJavaScriptToEvaluate: String? = null): CartFragment =
            CartFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("initial_url", initialUrl)
                    putString("post_javascript", postLoadJavaScriptToEvaluate)
                }
            }
    }

    private var _binding: ActivityHomeFragmentCartBinding? = null
    /**
     * Set by navigateToUrl. The next onActive loads it and clears it.
     */
    private var pendingUrlNavigation: String? = null
    /**
     * Evaluated after every finished page when non-empty.
     */
    private var postLoadJavaScriptToEvaluate: String? = null
    private var notificationsBadge: BadgeDrawable? = null
    private val activityViewModel: HomeActivityViewModel by activityViewModels()
    private val viewModel: CartFragmentViewModel by activityViewModels()
    private var title = ""
    private var initialUrl = ""
    private val binding get() = _binding!!

    /**
     * The result itself is ignored. Any return from checkout clears the error and form data, then
     * reloads the current cart page.
     */
    private val checkOutResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {_ ->
        viewModel.clearError()
        _binding?.webView?.clearFormData()
        _binding?.webView?.reload()
    }

    /**
     * A missing title becomes empty, while a missing initial_url throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title").orEmpty()
            initialUrl = it.getString("initial_url")!!
            postLoadJavaScriptToEvaluate = it.getString("post_javascript")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityHomeFragmentCartBinding.inflate(inflater, container, false)
        // setupWebView runs first, so clients, settings and restored history are in place before
        // the internet and country observers can reload the WebView or load a URL into it.
        setupWebView()
        setupActionBar()
        observeInternetConnection()
        observeCountryChanges()
        observeSwipeToReload()
        observeRetryOnError()
        observeLoading()
        loadNotificationsCount()
        return binding.root
    }

    /**
     * Removes the navigation icon and forwards the help and notification items to HomeActivity.
     * Every item reports itself as handled.
     */
    private fun setupActionBar() {
        _binding?.toolbar?.apply {
            navigationIcon = null
            val title: TextView? = findViewById(R.id.toolbar_title)
            title?.text = this@CartFragment.title
            addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.activity_home_fragment_web_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.view_notifications -> (activity as? HomeActivity)?.viewNotifications()
                        R.id.view_help -> (activity as? HomeActivity)?.viewHelp()
                    }
                    return true
                }
            })
        }
    }


    override fun onSessionChanged(session: SessionModel) {
        this.onActiveReloading()
    }

    private fun loadNotificationsCount() {
        onNotificationsChanged(activityViewModel.pushNotifications.value ?: emptyList())
    }

    override fun onSelectedCurrencyChanged(localCurrency: LocalCurrencyConfigurationModel) {
        // A change of display currency reloads the cart so prices are fetched again.
        onActiveReloading()
    }

    override fun onCurrencyConfigurationChanged(config: CurrencyConfigurationModel) {
    }

    /**
     * Badge number is the unread count and it is hidden when nothing is unread. The previous badge
     * is detached before the new one is attached, so they do not stack.
     */
    override fun onNotificationsChanged(notifications: List<PushNotificationModel>) {
        if (activity != null) {
            activity?.runOnUiThread {
                _binding?.toolbar?.apply {
                    this@CartFragment.context?.let { context ->
                        val badgeDrawable = BadgeDrawable.create(context)
                        badgeDrawable.isVisible = notifications.any { !it.read }
                        badgeDrawable.number = notifications.count { !it.read }
                        badgeDrawable.backgroundColor = context.getColor(R.color.white)
                        badgeDrawable.badgeTextColor = context.getColor(R.color.colorPrimary)
                        badgeDrawable.maxCharacterCount = 2
                        notificationsBadge?.let { BadgeUtils.detachBadgeDrawable(it, this, R.id.view_notifications) }
                        BadgeUtils.attachBadgeDrawable(badgeDrawable, this, R.id.view_notifications)
                        notificationsBadge = badgeDrawable
                    }
                }
            }
        }
    }

    /**
     * Locks only input. The progress indicator is left to the loading observer.
     */
    override fun onLockUI(isLocked: Boolean) {
        if (activity != null) {
            activity?.runOnUiThread {
                _binding?.root?.isEnabled = !isLocked
                _binding?.webView?.isEnabled = !isLocked
            }
        }
    }

    /**
     * Clearing history means back cannot return to pages from before logout. The page is then
     * reloaded under the loading indicator.
     */
    override fun onLoggedOut() {
        _binding?.webView?.apply {
            clearHistory()
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        }
        reloadWebView()
    }

    /**
     * Refreshes the cart count and badge, then loads any URL queued by navigateToUrl and clears
     * the queue. With nothing queued the current page is left as it is, unlike onActiveReloading.
     */
    override fun onActive() {
        if (!isAttached()) return
        activityViewModel.fetchCartItemsNumber()
        activity?.runOnUiThread {
            this.loadNotificationsCount()
            
            // Handle pending URL navigation
            pendingUrlNavigation?.let { url ->
                startLoading(url)
                pendingUrlNavigation = null
            }
        }
    }
    
    /**
     * Queues the URL for the next onActive instead of loading it now. A null URL leaves any queued
     * URL and the activity's tab URL untouched.
     */
    override fun navigateToUrl(url: String?) {
        if (url != null) {

            pendingUrlNavigation = url
            
            activityViewModel.clearCurrentTabUrl()
        }
    }


    /**
     * Scrolls to the top and returns the page to initialUrl. When ActivityRouter.nextRoute targets
     * the Cart tab and carries tracking information, its utm_campaign, utm_medium and utm_source
     * values are appended and the route is cleared, so they apply once. For example, a route with
     * only utmSource set to push adds just utm_source=push.
     */
    override fun onActiveReloading() {
        if (!isAttached()) return
        activityViewModel.fetchCartItemsNumber()
        activity?.runOnUiThread {

            _binding?.webView?.scrollTo(0, 0)
            var url = initialUrl
            val nextRoute = ActivityRouter.nextRoute
            if (nextRoute != null && nextRoute.homeActivityTab == HomeActivityTabs.Cart
                && nextRoute.hasTrackingInformation()) {

                try {
                    var uri: Uri? = Uri.parse(url)
                    nextRoute.utmCampaign?.also {
                        uri = uri?.addQueryParamToURL("utm_campaign", it)
                    }
                    nextRoute.utmMedium?.also {
                        uri = uri?.addQueryParamToURL("utm_medium", it)
                    }
                    nextRoute.utmSource?.also {
                        uri = uri?.addQueryParamToURL("utm_source", it)
                    }

                    // If parsing fails, url is still the untracked initialUrl, and the route is
                    // cleared all the same.
                    url = uri?.toString() ?: initialUrl
                } catch (_: Exception) { }

                ActivityRouter.nextRoute = null
            }

            // Uses areUrlsEquals: a different URL is loaded, and the same URL is reloaded so the
            // cart contents are fetched again.
            if (!String.areUrlsEquals(_binding?.webView?.url, url)) {
                _binding?.webView?.loadUrl(url)
            } else {
                _binding?.webView?.reload()
            }
            
            // Ensure cache mode is set to default after reload
            _binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
            
            // Load notifications count
            this.loadNotificationsCount()
        }
    }

    /**
     * Follows the activity's loading flag. The spinner is always hidden when the selected country
     * code equals "cr", ignoring case.
     */
    private fun observeLoading() {
        activityViewModel.loading.observe(viewLifecycleOwner) { isShowing ->
            _binding?.circularProgress?.visibility = if (isShowing) View.VISIBLE else View.GONE
            activityViewModel.selectedCountry.value?.also { country ->
                if ("cr".equals(country.countryCode, true)) {
                    _binding?.circularProgress?.visibility = View.GONE
                }
            }
        }
    }

    private fun observeRetryOnError() {
        // Retry reloads the current page, not initialUrl. The error panel is shown exactly while
        // the view model holds an error.
        _binding?.errorContainer?.tryAgainButton?.setOnClickListener {
            reloadWebView()
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            _binding?.errorContainer?.base?.visibility =
                if (error == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Closes the keyboard first. With WebView history, it goes back under the activity's loading
     * indicator and consumes the press. Without history it returns false so the host handles back.
     */
    override fun handleOnBackPressed(): Boolean {

        _binding?.also {it.webView.also { hideKeyboard(it) } }

        if (_binding?.webView?.canGoBack() == true) {
            // A null URL loads nothing, so startLoading here only wraps goBack in the loading
            // indicator.
            startLoading(null) {
                _binding?.webView?.goBack()
            }
            return true
        }

        return false
    }

    private fun observeSwipeToReload() {
        // Pull-to-refresh reloads the current page. The gesture is enabled only while the activity
        // allows it.
        this.binding.swipeContainer.setOnRefreshListener {
            reloadWebView()
        }
        activityViewModel.canSwipeToRefresh.observe(viewLifecycleOwner) { value ->
            _binding?.swipeContainer?.isEnabled = value
        }
    }

    /**
     * For each non-null country, clears the ignore flag so requests are recorded again. It loads
     * initialUrl only if the WebView is not already on it, compared with plain string equality.
     */
    private fun observeCountryChanges() {
        activityViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            if (country != null) {
                val currentURL = _binding?.webView?.url
                val newURL = initialUrl

                viewModel.setIgnoreNextRequest(false)
                if (newURL != currentURL) {
                    startLoading(newURL) { }
                }
            }
        }
    }

    /**
     * With a URL, it applies the same one-time Cart tracking parameters as onActiveReloading,
     * records the URL in the view model, and loads it. A null URL loads nothing. In both cases the
     * activity's loading indicator starts, and function is handed to it.
     */
    private fun startLoading(url: String?, function: (() -> Unit)? = null) {
        url?.also { tempUrl ->
            var url = tempUrl
            val nextRoute = ActivityRouter.nextRoute
            if (nextRoute != null && nextRoute.homeActivityTab == HomeActivityTabs.Cart
                && nextRoute.hasTrackingInformation()) {
                try {
                    var uri: Uri? = Uri.parse(url)
                    nextRoute.utmCampaign?.also {
                        uri = uri?.addQueryParamToURL("utm_campaign", it)
                    }
                    nextRoute.utmMedium?.also {
                        uri = uri?.addQueryParamToURL("utm_medium", it)
                    }
                    nextRoute.utmSource?.also {
                        uri = uri?.addQueryParamToURL("utm_source", it)
                    }
                    // A null Uri or a thrown exception leaves the URL as it arrived.
                    url = uri?.toString() ?: url
                } catch (_: Exception) { }
                ActivityRouter.nextRoute = null
            }
        viewModel.startLoadingURL(url)
        _binding?.webView?.loadUrl(url)
    }
    activityViewModel.startLoading { function?.invoke() }
    }


    /**
     * Saves WebView history into the shared view model before pausing, so setupWebView can restore
     * it next time.
     */
    override fun onPause() {
        super.onPause()
        val bundle = Bundle()
        _binding?.webView?.saveState(bundle)
        viewModel.saveWebViewState(bundle)
        _binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding?.webView?.onResume()
    }

    /**
     * Drops the binding. Callbacks arriving later see null and skip their view work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reloads under the loading indicator. If an error is showing, the WebView is hidden and the
     * error cleared, so the retry panel goes away and the page stays hidden until onPageFinished
     * shows it.
     */
    private fun reloadWebView() {
        activityViewModel.startLoading { }
        _binding?.webView?.reload()

        if (viewModel.error.value != null) {
            _binding?.webView?.visibility = View.INVISIBLE
            viewModel.clearError()
        }
    }

    /**
     * Sets up clients, settings, the bridge and cookies once per view, then restores saved
     * history. It reads binding, so it runs only during onCreateView.
     */
    private fun setupWebView() {
        val javaScriptInterface = activityViewModel.storePagesJavaScriptInterface()
        binding.webView.apply {
            webChromeClient = HomeActivityChromeWebViewClient(
                activityViewModel = activityViewModel,
                permissionHandler = object : WebClientPermissionHandler {}
            )
            val progressListener = object : WebClientProgressListener {
                // Returning true stops the WebView from following the link. Paths are compared
                // ignoring case, with and without the stored country code prefix. For example,
                // with code es, /es/checkout/onepage/ counts as checkout but not cart, so
                // CheckoutCartActivity opens; /es/checkout/cart/ counts as cart and loads here.
                // With no selected country every link loads normally.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    view?.also { hideKeyboard(it) }

                    val countryCode = SessionStore.getCountryCode()
                    val country = activityViewModel.selectedCountry.value
                    if (country != null) {
                        val parsedUrl = Uri.parse(url)
                        val countryCheckoutRoute = "/${countryCode}/checkout/"
                        val countryCartRoute = "/${countryCode}/checkout/cart/"
                        val cartRoute = "/checkout/cart/"

                        val isCartUrl =
                            parsedUrl.path?.startsWith(cartRoute, true) == true ||
                            parsedUrl.path?.startsWith(countryCartRoute, true) == true

                        val isCheckoutUrl =
                            parsedUrl.path?.startsWith("/checkout/", true) == true ||
                            parsedUrl.path?.startsWith(countryCheckoutRoute, true) == true

                        if (isCheckoutUrl && !isCartUrl) {
                            val intent = CheckoutCartActivity.build(
                                context = requireContext(),
                                webViewUrl = url,
                                countryConfiguration = country
                            )
                            checkOutResult.launch(intent)
                            // Reloads the current page behind the screen that was just launched.
                            this@apply.reload()
                            return true
                        }

                        val countryProductRoute = "/${countryCode}/p/"
                        val productRoute = "/p/"
                        // Both the country-prefixed and plain /p/ paths count as product pages and
                        // are handed to the home tab.
                        if (parsedUrl.path?.startsWith(countryProductRoute, true) == true ||
                            parsedUrl.path?.startsWith(productRoute, true) == true) {
                            activityViewModel.openURLInHomeTab(url = url)
                            this@apply.reload()
                            return true
                        }

                        val homeActivity = (activity as? HomeActivity)
                        val nextTabUrl =
                            homeActivity?.resolveUrlsBasedOnTabsUrls(
                                url, country
                            )
                        val currentFragmentUrls = initialUrl

                        // The entry equal to this tab's initialUrl is removed, so a link that
                        // resolves to the cart tab itself is followed in place. A link resolving
                        // to any other tab switches to that tab.
                        if (country.getVersion().bottomNavigation.listOf()
                                .filterNot { it == currentFragmentUrls }
                                .contains(nextTabUrl)
                        ) {
                            if (nextTabUrl != null) {
                                activityViewModel.navigateToTabBasedOn(nextTabUrl)
                                this@apply.reload()
                            }
                            return true
                        }
                    }
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String) {
                    javaScriptInterface.pageUrl = url
                }

                override fun onPageError(view: WebView, url: String, error: String) {
                    // Stops the refresh spinner and stores the error, which shows the retry panel
                    // through observeRetryOnError.
                    _binding?.swipeContainer?.isRefreshing = false
                    viewModel.setError(error)
                }

                override fun onPageFinished(view: WebView?, url: String, capturedSession: SessionModel?) {
                    _binding?.swipeContainer?.isRefreshing = false
                    postLoadJavaScriptToEvaluate?.also { javascript ->
                        if (javascript.isNotEmpty()) {
                            view?.evaluateJavascript(javascript, null)
                        }
                    }

                    // Makes the WebView visible again when reloadWebView or the internet observer
                    // had hidden it.
                    if (view == null || view.visibility != View.VISIBLE) {
                        view?.also { it.visibility = View.VISIBLE }
                    }
                }
            }

            this.webViewClient = HomeActivityWebViewClient(activityViewModel, progressListener)
            val ua = AppUtils.customUserAgent(this@apply)

            settings.userAgentString = ua
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.mediaPlaybackRequiresUserGesture = false
            settings.javaScriptEnabled = true
            settings.safeBrowsingEnabled = false
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.setSupportMultipleWindows(false)
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            this@apply.addJavascriptInterface(javaScriptInterface, "Android")

            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(binding.webView, true)
            }

            // Sets the starting visibility from the current connection value, GONE when unknown or
            // offline. It is dispatched on Main rather than run inline, so it applies after setup
            // returns.
            this@CartFragment.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                _binding?.webView?.visibility =
                    if (activityViewModel.hasInternetConnection.value == true)
                        View.VISIBLE
                    else
                        View.GONE
            }

            // When saved history exists, the ignore flag is raised before restoring, so
            // startLoadingURL records nothing until observeCountryChanges clears the flag.
            viewModel.getWebViewState()?.also {
                viewModel.setIgnoreNextRequest()
                _binding?.webView?.restoreState(it)
            }
        }
    }
    /**
     * Closes the soft keyboard for the given view's window. It is posted to the UI thread and
     * skipped when there is no activity.
     */
    private fun hideKeyboard(webView: View) {
        activity?.let {
            it.runOnUiThread {
                (it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(
                        webView.windowToken,
                        0
                    )
            }
        }
    }

    private fun observeInternetConnection() {
        // Hides the WebView while offline and reloads it when the connection returns. Values that
        // leave the visibility unchanged do nothing.
        activityViewModel.hasInternetConnection.observe(
            viewLifecycleOwner
        ) { hasInternet ->
            val newVisibility = if (hasInternet) View.VISIBLE else View.INVISIBLE
            if (newVisibility != binding.webView.visibility) {
                _binding?.webView?.visibility = newVisibility
                if (newVisibility == View.VISIBLE) {
                    _binding?.webView?.reload()
                }
            }
        }
    }
}
