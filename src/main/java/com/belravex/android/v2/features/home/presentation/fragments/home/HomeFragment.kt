/*
 * Shows store pages in a WebView inside a swipe-to-refresh container and keeps it in step with two
 * view models. The activity-scoped HomeActivityViewModel supplies country, connectivity, loading
 * and notifications; the fragment-scoped HomeViewModel holds errors, the history-clearing flag and
 * the saved WebView state. onCreate reads the initial URL and an optional post-load script from
 * the arguments, and onCreateView sets up the WebView before registering the observers. Loads go
 * through startLoading, which raises the loading flag, informs both view models and calls loadUrl.
 * The WebView client callbacks then clear that flag, update the toolbar and run any queued
 * navigation. Callbacks can arrive after onDestroyView, so most view access goes through _binding
 * with safe calls.
 */
package com.belravex.android.v2.features.home.presentation.fragments.home

import android.content.Context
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
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeFragmentHomeBinding
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.webview.WebClientProgressListener
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import com.belravex.android.v2.features.home.presentation.webview.HomeActivityChromeWebViewClient
import com.belravex.android.v2.features.home.presentation.webview.HomeActivityWebViewClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView. Outside that window the
     * binding getter throws.
     */
    private var _binding: ActivityHomeFragmentHomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by startLoading, resetHomeToInitialUrl and onPageStarted; cleared by onPageFinished and
     * onPageError. Read through isLoading.
     */
    private var isLoadingWebView: Boolean = false
    private val activityViewModel by activityViewModels<HomeActivityViewModel>()
    private val viewModel by viewModels<HomeViewModel>()
    /**
     * Empty until onCreate reads the arguments. The !! there throws if arguments exist without
     * this key.
     */
    private var initialUrl: String = ""
    /**
     * Set by navigateToUrl. It is consumed either in onActive or in onPageFinished once a page
     * outside initialUrl finishes.
     */
    private var pendingUrlNavigation: String? = null
    /**
     * Evaluated after every finished page, as long as the WebView has child views.
     */
    private var postLoadJavaScriptToEvaluate: String? = null
    /**
     * The previous badge is kept so it can be detached before its replacement is attached.
     */
    private var notificationsBadge: BadgeDrawable? = null

    val isLoading: Boolean
        get() = isLoadingWebView

    /**
     * With no arguments, initialUrl stays empty and no script is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialUrl = it.getString(ARG_INITIAL_URL)!!
            postLoadJavaScriptToEvaluate = it.getString(ARG_POST_JAVASCRIPT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityHomeFragmentHomeBinding.inflate(inflater, container, false)
        setupWebView()
        observeInternetConnection()
        observeCountryChanges()
        observeSwipeToReload()
        observeRetryOnError()
        observeLoading()
        setupActionBar()
        return binding.root
    }

    override fun onActive() {
        // The post delays the work until after the current main-thread task. isAdded is checked
        // again because the fragment may have been detached by then.
        Handler(Looper.getMainLooper()).post {
            if (isAdded && null != activity) {
                activity?.runOnUiThread {
                    _binding?.webView?.requestFocus(View.FOCUS_DOWN)
                    loadNotificationsCount()
                    pendingUrlNavigation?.let {
                        // A queued URL is loaded when the tab becomes active, and then it is
                        // dropped so it runs only once.
                        startLoading(it)
                        pendingUrlNavigation = null
                    }
                }
            }
        }
    }

    /**
     * This only queues the URL. The actual load happens in onActive or in onPageFinished. A null
     * url is ignored.
     */
    override fun navigateToUrl(url: String?) {
        url?.let {
            pendingUrlNavigation = it
            activity?.runOnUiThread {
                activityViewModel.clearCurrentTabUrl()
            }
        }
    }

    override fun onLockUI(isLocked: Boolean) {
        activity?.runOnUiThread {
            _binding?.root?.isEnabled = !isLocked
            _binding?.webView?.isEnabled = !isLocked
        }
    }

    private fun observeSwipeToReload() {
        // A pull-to-refresh reloads the current page rather than going back to initialUrl.
        binding.swipeContainer.setOnRefreshListener {
            reloadWebView()
        }
        activityViewModel.canSwipeToRefresh.observe(viewLifecycleOwner) {
            _binding?.swipeContainer?.isEnabled = it
        }
    }

    private fun observeRetryOnError() {
        _binding
            ?.errorContainer
            ?.tryAgainButton
            ?.setOnClickListener {
                reloadWebView()
            }
        // The error container is shown for any non-empty message. A null or empty message hides
        // it.
        viewModel.error.observe(viewLifecycleOwner) {
            _binding
                ?.errorContainer
                ?.base
                ?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun observeLoading() {
        activityViewModel.loading.observe(viewLifecycleOwner) {
            _binding
                ?.circularProgress
                ?.visibility = if (it) View.VISIBLE else View.GONE
            // When the selected country code equals "cr" (ignoring case), the spinner is hidden
            // whatever the loading value is.
            activityViewModel.selectedCountry.value?.let { country ->
                if ("cr".equals(
                        country.countryCode,
                        true
                    )
                ) {
                    _binding
                        ?.circularProgress
                        ?.visibility = View.GONE
                }
            }
        }
    }

    private fun observeCountryChanges() {
        activityViewModel
            .selectedCountry
            .observe(viewLifecycleOwner) {
                it?.let {
                    val url = _binding?.webView?.url
                    val initialUrl = this@HomeFragment.initialUrl
                    // The checks are evaluated left to right, so shouldIgnoreNextRequest is not
                    // consulted while a pending notification is being browsed. If the WebView is
                    // already at initialUrl, nothing is reloaded.
                    if (viewModel.isBrowsingPendingNotification() || viewModel.shouldIgnoreNextRequest() || (initialUrl == url))
                        return@observe
                    startLoading(initialUrl) { }
                }
            }
    }

    /**
     * With a null url no page is loaded, but the loading flag is still raised and the callback
     * still runs through activityViewModel.startLoading. Back navigation relies on this to call
     * goBack.
     */
    private fun startLoading(url: String?, callback: (() -> Unit)? = null) {
        isLoadingWebView = true
        url?.let {
            viewModel.startLoadingURL(it)
            // Only the very first load, when the WebView has no URL yet, bypasses the cache. The
            // mode is set back to default right after the loadUrl call.
            if (null == _binding?.webView?.url) {
                _binding?.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            _binding?.webView?.loadUrl(it)
            _binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        }
        activityViewModel
            .startLoading {
                callback?.let { function -> function() }
            }
    }

    override fun onPause() {
        super.onPause()
        // The saved bundle lives in the view model, so setupWebView can restore the page when the
        // view is recreated.
        val bundle = bundleOf()
        _binding?.webView?.saveState(bundle)
        viewModel.saveWebViewState(bundle)
        _binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding?.webView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views. Later callbacks then see null through the
        // _binding safe calls.
        _binding = null
    }

    /**
     * Returning true means the back press was consumed here; false leaves it to the caller.
     */
    override fun handleOnBackPressed(): Boolean {
        _binding
            ?.webView
            ?.let {
                hideKeyboard(it)
            }
        return when {
            _binding?.webView?.canGoBack() == true -> {
                // goBack runs as the startLoading callback, so the loading state is raised before
                // navigation begins.
                startLoading(null) {
                    _binding?.webView?.goBack()
                }
                true
            }

            // When leaving a pending-notification page, the stored notification URL is cleared and
            // home is loaded again.
            viewModel.isBrowsingPendingNotification() && activityViewModel.selectedCountry.value != null -> {
                SessionStore.setNotificationUrl(null)
                val model = activityViewModel.selectedCountry.value
                // A non-null version URL is only used as a condition: initialUrl is what gets
                // loaded. If the version URL is null, startLoading gets null and loads nothing.
                startLoading(model?.getVersion()?.url?.let {
                    initialUrl
                }) { }
                true
            }

            else -> false
        }
    }

    override fun onLoggedOut() {
        _binding?.webView?.reload()
    }

    /**
     * The page returns to the top, reloads and refreshes the notification badge. Session and
     * currency changes both come through here.
     */
    override fun onActiveReloading() {
        activity?.runOnUiThread {
            _binding?.webView?.scrollTo(0, 0)
            _binding?.webView?.reload()
            _binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
            loadNotificationsCount()
            _binding?.webView?.requestFocus()
        }
    }

    override fun onSessionChanged(session: SessionModel) {
        onActiveReloading()
    }

    override fun onSelectedCurrencyChanged(localCurrency: LocalCurrencyConfigurationModel) {
        onActiveReloading()
    }

    override fun onCurrencyConfigurationChanged(config: CurrencyConfigurationModel) {
    }

    private fun hideKeyboard(view: View) {
        activity?.let { fragmentActivity ->
            fragmentActivity.runOnUiThread {
                val imm: InputMethodManager? =
                    fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * If the WebView has no URL yet, only the loading flag changes. Otherwise the history-clear
     * request is applied later, in onPageFinished after initialUrl loads.
     */
    fun resetHomeToInitialUrl() {
        isLoadingWebView = true
        _binding?.webView?.url?.let {
            viewModel.clearHistory()
            startLoading(initialUrl)
        }
    }

    override fun onNotificationsChanged(notifications: List<PushNotificationModel>) {
        activity?.runOnUiThread {
            _binding?.toolbar?.let { toolbar ->
                context?.let { context ->
                    val badgeDrawable = BadgeDrawable.create(context)
                    badgeDrawable.isVisible = notifications.any { !it.read }
                    badgeDrawable.number = notifications.count { !it.read }
                    badgeDrawable.setBackgroundColor(context.getColor(R.color.white))
                    badgeDrawable.badgeTextColor = context.getColor(R.color.colorPrimary)
                    // Two characters cap the text, so 12 unread shows as "9+".
                    badgeDrawable.maxCharacterCount = 2
                    notificationsBadge?.let {
                        BadgeUtils.detachBadgeDrawable(it, toolbar, R.id.view_notifications)
                    }
                    BadgeUtils.attachBadgeDrawable(
                        badgeDrawable,
                        toolbar,
                        R.id.view_notifications
                    )
                    notificationsBadge = badgeDrawable
                }
            }
        }
    }

    /**
     * The navigation icon forwards to the activity's back dispatcher, which reaches
     * handleOnBackPressed. Menu selection returns true for every item, including unknown ones.
     */
    private fun setupActionBar() {
        binding
            .toolbar
            .apply {
                setNavigationOnClickListener {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                addMenuProvider(object : MenuProvider {
                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        menuInflater.inflate(R.menu.activity_home_fragment_home_menu, menu)
                    }

                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        when (menuItem.itemId) {
                            R.id.view_notifications -> {
                                (activity as? HomeActivity)?.viewNotifications()
                            }

                            R.id.view_help -> {
                                (activity as? HomeActivity)?.viewHelp()
                            }
                        }
                        return true
                    }
                })
            }
    }

    /**
     * The WebView stays INVISIBLE until onPageFinished shows it again. A stored error is cleared,
     * which hides the error container.
     */
    private fun reloadWebView() {
        activityViewModel.startLoading {}
        _binding?.webView?.reload()
        _binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        _binding?.webView?.visibility = View.INVISIBLE
        viewModel
            .error
            .value
            ?.let {
                _binding?.webView?.visibility = View.INVISIBLE
                viewModel.clearError()
            }
    }

    /**
     * The back arrow is shown only while the WebView has history to go back to. This is called on
     * every page start and finish.
     */
    private fun updateActionBar() {
        val hasBackList = _binding?.webView?.canGoBack() == true
        _binding?.toolbar?.let { toolbar ->
            if (hasBackList) {
                toolbar.setNavigationIcon(R.drawable.baseline_arrow_white_24)
            } else {
                toolbar.navigationIcon = null
            }
        }
    }

    private fun observeInternetConnection() {
        activityViewModel
            .hasInternetConnection
            .observe(viewLifecycleOwner) {
                // When the connection returns, the WebView is shown and reloaded. When the
                // connection is lost, it is only hidden. The binding getter is safe here because
                // this observer is tied to viewLifecycleOwner.
                val visibility = if (it) View.VISIBLE else View.INVISIBLE
                if (visibility != binding.webView.visibility) {
                    if (visibility == View.VISIBLE) {
                        _binding?.webView?.visibility = visibility
                        _binding?.webView?.reload()
                    } else {
                        _binding?.webView?.visibility = visibility
                    }
                }
            }
    }

    private fun setupWebView() {
        // The same interface instance is exposed to page scripts and updated with the current URL
        // in onPageStarted.
        val javaScriptInterface = activityViewModel.storePagesJavaScriptInterface()
        binding
            .webView
            .apply {
                webChromeClient = HomeActivityChromeWebViewClient(activityViewModel, HomeWebPermissionHandler())
                webViewClient = HomeActivityWebViewClient(
                    activityViewModel,
                    object : WebClientProgressListener {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String
                        ): Boolean {
                            // Returning true stops the WebView from loading url. With no selected
                            // country it returns false, and the WebView loads the page itself.
                            return activityViewModel.selectedCountry.value?.let {
                                val version = it.getVersion()
                                val normalizedUrl = (activity as? HomeActivity)?.resolveUrlsBasedOnTabsUrls(url, it)
                                // Tab URLs other than home are handled by switching tabs instead of loading here
                                val isReservedUrl = version.bottomNavigation.run {
                                    val homeUrl = version.bottomNavigation.homeUrl
                                    listOf().filter { entry ->
                                        entry != homeUrl
                                    }.contains(normalizedUrl)
                                }
                                if (isReservedUrl && normalizedUrl != null) {
                                    activityViewModel.navigateToTabBasedOn(normalizedUrl)
                                    reload()
                                }
                                isReservedUrl
                            } ?: false
                        }

                        override fun onPageFinished(
                            view: WebView?,
                            url: String,
                            capturedSession: SessionModel?
                        ) {
                            isLoadingWebView = false
                            // A null flag also counts as a request, so history is cleared unless
                            // the flag is explicitly false.
                            if (viewModel.clearHistory.value != false) {
                                view?.clearHistory()
                                viewModel.didClearHistory()
                            }
                            updateActionBar()
                            _binding?.swipeContainer?.isRefreshing = false
                            view?.let {
                                postLoadJavaScriptToEvaluate?.let { jsScript ->
                                    if (it.childCount != 0)
                                        it.evaluateJavascript(jsScript, null)
                                }
                            }
                            // This shows the WebView again after reloadWebView or a restore hid
                            // it.
                            view?.takeIf { it.visibility != View.VISIBLE }?.let {
                                it.visibility = View.VISIBLE
                            }
                            // Queued navigation runs only after a page whose URL does not start
                            // with initialUrl finishes. Pages under initialUrl leave it for
                            // onActive.
                            if (!url.startsWith(initialUrl)) {
                                pendingUrlNavigation?.let { tabUrl ->
                                    startLoading(tabUrl)
                                    pendingUrlNavigation = null
                                }
                            }
                        }

                        override fun onPageStarted(view: WebView?, url: String) {
                            // pageUrl is updated before the new page's scripts can call the
                            // interface.
                            javaScriptInterface.pageUrl = url
                            isLoadingWebView = true
                            updateActionBar()
                        }

                        override fun onPageError(view: WebView, url: String, error: String) {
                            isLoadingWebView = false
                            _binding?.swipeContainer?.isRefreshing = false
                            // The message goes to the view model, whose error observer reveals the
                            // error container.
                            viewModel.setError(error)
                        }
                    }
                )
                val customUserAgent = AppUtils.customUserAgent(this)
                settings.userAgentString = customUserAgent
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                settings.mediaPlaybackRequiresUserGesture = false
                settings.javaScriptEnabled = true
                settings.safeBrowsingEnabled = false
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.setSupportMultipleWindows(false)
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                // Page scripts reach this interface as window.Android.
                addJavascriptInterface(javaScriptInterface, "Android")
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(this, true)
            }
            .let {
                // launch on Dispatchers.Main dispatches, so visibility is set after setupWebView
                // returns. A missing connection value counts as offline and gives GONE.
                lifecycle
                    .coroutineScope
                    .launch(Dispatchers.Main) {
                        _binding?.webView?.visibility = if (activityViewModel.hasInternetConnection.value == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                // Restoring sets the ignore flag first, so the country observer registered later
                // in onCreateView does not load initialUrl over the restored page. The return then
                // ends setupWebView.
                viewModel.getWebViewState()?.let { bundle ->
                    viewModel.setIgnoreNextRequest()
                    _binding?.webView?.restoreState(bundle)
                    return
                }
            }

    }

    /**
     * A null list becomes an empty one, which hides the badge.
     */
    private fun loadNotificationsCount() {
        val list = activityViewModel.pushNotifications.value
        onNotificationsChanged(list ?: listOf())
    }

    companion object {
        private const val ARG_INITIAL_URL = "INITIAL_url"
        private const val ARG_POST_JAVASCRIPT = "post_javascript"

        /**
         * A null script is stored as null and later read back as no script.
         */
        @JvmStatic
        fun newInstance(initialUrl: String, postLoadingJavaScript: String? = null) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_INITIAL_URL, initialUrl)
                    putString(ARG_POST_JAVASCRIPT, postLoadingJavaScript)
                }
            }
    }

}
