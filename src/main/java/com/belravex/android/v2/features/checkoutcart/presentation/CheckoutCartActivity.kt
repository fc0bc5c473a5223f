/*
 * Hosts a checkout flow in a WebView that is opened with an intent from build() and closed either
 * by finish() or with RESULT_OK. onCreate takes its URLs and options from the saved state first
 * and the intent second. Without an initial URL it finishes at once; otherwise it wires up back
 * handling, the WebView, the toolbar and the view model observers, then loads the first page. The
 * WebView client callbacks and the back handler share the activity's mutable flags. Once a URL
 * containing "/success" is seen, back closes the screen instead of going back in history. URLs
 * under a relaunch prefix open EmbeddedBrowserActivity, and URLs under a return prefix, or the
 * home URL itself, end the activity with RESULT_OK.
 */
package com.belravex.android.v2.features.checkoutcart.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.belravex.android.R
import com.belravex.android.databinding.ActivityCheckoutCartBinding
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.webview.HostBoundJavaScriptInterface
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler
import com.belravex.android.v2.commons.webview.WebClientProgressListener
import com.belravex.android.v2.features.embeddedBrowser.presentation.EmbeddedBrowserActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CheckoutCartActivity : Hilt_CheckoutCartActivity() {
    private val viewModel: CheckoutCartViewModel by viewModels()

    private lateinit var binding: ActivityCheckoutCartBinding
    /**
     * Destination that counts as "back home". It falls back to initialUrl when empty, is never
     * opened through a relaunch prefix, and matches as a return URL whenever returnUrls is
     * non-empty.
     */
    private var homeUrl: String? = null
    private var initialUrl: String? = null
    private lateinit var javaScriptInterface: HostBoundJavaScriptInterface
    private var initialTitle: String? = null
    /**
     * Set by shouldOverrideUrlLoading on a "/success" URL. It is read back only from the saved
     * state, so a fresh launch always starts false.
     */
    private var isPurchaseCompleted = false
    /**
     * Stays false until the first onPageFinished with a non-null view. Until then every URL loads
     * in place and none opens the embedded browser or closes the activity.
     */
    private var isInitialLoadDone = false
    /**
     * Prefixes matched case-insensitively against each navigated URL.
     */
    private var relunchFlowUrls: List<String> = emptyList()
    private var returnUrls: List<String> = emptyList()
    /**
     * When true, the next finished page clears the WebView back stack and the flag is reset.
     */
    private var resetHistory: Boolean = false
    /**
     * Script run after every finished page; it is kept only when non-empty.
     */
    private var postLoadJS: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each value prefers the saved bundle over the intent extra. For example, a missing
        // INITIAL_URL key in the saved bundle falls through to the intent value.
        initialUrl = savedInstanceState?.getString(INITIAL_URL) ?: intent.getStringExtra(INITIAL_URL)
        initialTitle = savedInstanceState?.getString(INITIAL_TITLE) ?: intent.getStringExtra(INITIAL_TITLE)
        homeUrl = savedInstanceState?.getString(HOME_URL) ?: intent.getStringExtra(HOME_URL)
        isPurchaseCompleted = savedInstanceState?.getBoolean(PURCHASE_COMPLETED) ?: false

        // Missing lists become empty, so the matching loops in shouldOverrideUrlLoading simply
        // never match.
        returnUrls =
            savedInstanceState?.getStringArrayList(RETURN_URL) ?: intent.getStringArrayListExtra(RETURN_URL)
                ?: emptyList()
        relunchFlowUrls =
            savedInstanceState?.getStringArrayList(RELUNCH_URL) ?: intent.getStringArrayListExtra(RELUNCH_URL)
                ?: emptyList()

        val postLoadJS = savedInstanceState?.getString(POST_LOAD_JS) ?: intent.getStringExtra(POST_LOAD_JS)

        if (!postLoadJS.isNullOrEmpty()) {
            this.postLoadJS = postLoadJS
        }

        // With no initial URL nothing can load, so the activity finishes without wiring anything.
        if (!initialUrl.isNullOrEmpty()) {
            if (homeUrl.isNullOrEmpty()) homeUrl = initialUrl

            // setupWebView must run before startLoading. It creates javaScriptInterface, which
            // onPageStarted writes to, and it restores any saved WebView state before the initial
            // URL is loaded.
            observeBackPressed()
            setupWebView()
            setupActionBar()
            observeInternetConnection()
            observeLoading()
            observeSwipeToReload()
            observeRetryOnError()
            startLoading(initialUrl)
            // Tagged on every onCreate that has a URL, including recreation.
            tagBeginCheckout()
        } else {
            finish()
        }
    }

    /**
     * The casts store a list only when it is an ArrayList. An emptyList() default is skipped, so
     * onCreate falls back to the intent extra for it.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        initialUrl?.let {
            outState.putString(INITIAL_URL, it)
        }
        (returnUrls as? ArrayList<String>)?.let {
            outState.putStringArrayList(RETURN_URL, it)
        }
        (relunchFlowUrls as? ArrayList<String>)?.let {
            outState.putStringArrayList(RELUNCH_URL, it)
        }
        binding.webView.saveState(outState)
    }

    /**
     * Called from onPageFinished for each finished page. The script's result is discarded because
     * the callback is null.
     */
    fun postLoadEvaluate(view: WebView) {
        postLoadJS?.let {
            if (it.isNotEmpty()) {
                view.evaluateJavascript(it, null)
            }
        }
    }

    private fun tagBeginCheckout() {
        TagManager.tagRawEvent("begin_checkout", Bundle(), TagManager.SourceElements.none)
    }

    private fun setupActionBar() {
        binding.toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.activity_embedded_browser_menu, menu)
            }

            // Only view_help triggers an action, but every item is reported as handled.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.view_help -> {
                        viewHelp()
                        true
                    }
                    else -> true
                }
            }
        })
        binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_white_24)
        // Routes through the dispatcher so that the callback from observeBackPressed decides
        // between goBack and finish.
        binding.toolbar.setNavigationOnClickListener {
            hideKeyboard(binding.webView)
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.run {
            findViewById<TextView>(R.id.toolbar_title)?.let {
                // Fallback chain: the intent title, then the page title, then the URL, else empty.
                // onPageFinished later replaces it with each page's title.
                it.text = initialTitle ?: binding.webView.title ?: initialUrl ?: ""
            }
        }
    }

    private fun viewHelp(sourceElement: TagManager.SourceElements = TagManager.SourceElements.helpNavigationButton) {
        // The help URL arrives through a callback, and the event is tagged and the browser started
        // only inside it. A null result passes a null INITIAL_URL extra.
        viewModel.getHelpCenterUrl { helpCenterUrl ->
            TagManager.tagRawEvent("view_help", Bundle(), sourceElement)
            val intent = Intent(this@CheckoutCartActivity, EmbeddedBrowserActivity::class.java)
            intent.putExtra(INITIAL_URL, helpCenterUrl?.url)
            startActivity(intent)
        }
    }

    private fun hideKeyboard(view: View) = run {
        // Posted to the UI thread and tied to the given view's window token.
        this.runOnUiThread {
            (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun observeRetryOnError() {
        // observeInternetConnection runs earlier, so this listener replaces the one it set on the
        // same button and re-checks the connection itself.
        binding.errorContainer.tryAgainButton.setOnClickListener {
            // The connection check is launched without waiting for it, so the reload starts
            // immediately.
            lifecycle.coroutineScope.launch {
                viewModel.checkInternetConnection()
            }
            reloadWebView()
        }
        // Any non-empty error value shows the error panel. The connectivity observer writes the
        // same panel, so the latest update wins.
        viewModel.error.observe(this) { url ->
            binding.errorContainer.base.visibility = if (!url.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun observeBackPressed() {
        hideKeyboard(binding.webView)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val canGoBack =
                        binding.webView.canGoBack()
                    // After a success URL, or with no history left, back closes the activity.
                    // Otherwise it steps one page back; for example, two pages deep goes back one
                    // page.
                    if (isPurchaseCompleted || !canGoBack) {
                        finish()
                    } else {
                        binding.webView.goBack()
                    }
                }
            }
        )
    }

    private fun observeSwipeToReload() {
        // Same reload path as the retry button. The spinner stops in onPageFinished or
        // onPageError.
        binding.swipeContainer.setOnRefreshListener {
            reloadWebView()
        }
        viewModel.canSwipeToRefresh.observe(this) {
            binding.swipeContainer.isEnabled = it
        }
    }

    /**
     * The view model is told about the load before loadUrl is called. A null URL skips loading,
     * but the callback still runs.
     */
    private fun startLoading(url: String? = initialUrl, function: (() -> Unit)? = null) {
        url?.let {
            viewModel.startLoadingURL(it)
            binding.webView.loadUrl(it)
        }
        function?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // The WebView history is kept in the view model, so setupWebView can restore it when the
        // activity is recreated.
        val bundle = Bundle()
        binding.webView.saveState(bundle)
        viewModel.saveWebViewState(bundle)
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // A screen view is tagged on every resume, not only the first.
        TagManager.tagScreenView(TagManager.ScreenName.CheckoutCart, javaClass.canonicalName)
    }

    private fun reloadWebView() {
        val currentUrl = binding.webView.url
        // With no current URL the initial URL is loaded again. Otherwise the view model is told
        // the current URL is loading and the page reloads.
        if (currentUrl.isNullOrEmpty()) startLoading(function = {}) else {
            viewModel.startLoadingURL(currentUrl)
            binding.webView.reload()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        binding.webView.apply {

            webChromeClient = CheckoutCartActivityChromeWebViewClient(viewModel, object : WebClientPermissionHandler {})
            webViewClient = CheckoutCartActivityWebViewClient(viewModel,
                object : WebClientProgressListener {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                        // Intercept all purchase success common url to stop webView to redirect
                        if (url.contains("/success")) {
                            isPurchaseCompleted = true
                            return false
                        }
                        // Only intercept urls once the first page has loaded
                        if (!isInitialLoadDone) return false

                        // Example: with prefix "<base>/sales/order/", the URL
                        // "<base>/Sales/Order/view/1" matches because the comparison ignores case.
                        for (relunchUrlFlow in relunchFlowUrls) {
                            // Only URLs under the relaunch prefix, never homeUrl, open
                            // EmbeddedBrowserActivity; the chosen prefix is passed as its return URL.
                            if ((relunchUrlFlow != homeUrl && url.startsWith(relunchUrlFlow, true)) && url != homeUrl) {
                                // Open the url in a separate embedded browser
                                val intent = Intent(this@CheckoutCartActivity, EmbeddedBrowserActivity::class.java)
                                intent.putExtra(INITIAL_URL, url)
                                intent.putExtra(HOME_URL, homeUrl)
                                intent.putStringArrayListExtra(RETURN_URL, arrayListOf(relunchUrlFlow))
                                startActivity(intent)
                                // Keeps the checkout on its current page while the browser
                                // activity is in front.
                                binding.webView.reload() // Stay on the current page
                                return true
                            }
                        }
                        for (returnUrl in returnUrls) {
                            // homeUrl matches inside this loop, so with an empty returnUrls list
                            // even the home URL loads normally instead of closing.
                            if ((returnUrl != homeUrl && url.startsWith(returnUrl, true)) || url == homeUrl) {
                                // Close to return back to home
                                setResult(RESULT_OK)
                                finish()
                                return true
                            }
                        }
                        return false
                    }

                    override fun onPageFinished(
                        view: WebView?,
                        url: String,
                        capturedSession: SessionModel?
                    ) {
                        if (resetHistory) {
                            binding.webView.clearHistory()
                            resetHistory = false
                        }
                        // Stops the swipe spinner started by a pull-to-refresh.
                        binding.swipeContainer.isRefreshing = false
                        // Show the page title on the toolbar
                        view?.title?.let {
                            binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = it
                        }
                        // The first finished page unlocks URL interception, and the post-load
                        // script runs on every page.
                        view?.let {
                            this@CheckoutCartActivity.postLoadEvaluate(it)
                            isInitialLoadDone = true
                        }
                    }

                    override fun onPageStarted(view: WebView?, url: String) {
                        // Keeps the interface's pageUrl matched to the page now loading.
                        javaScriptInterface.pageUrl = url
                        // Clears any earlier error so the error panel hides when a new page
                        // starts.
                        viewModel.clearError()
                    }

                    override fun onPageError(
                        view: WebView,
                        url: String,
                        capturedError: String
                    ) {
                        // The error text goes to the view model, whose error LiveData shows the
                        // error panel.
                        binding.swipeContainer.isRefreshing = false
                        viewModel.setError(capturedError)
                    }
                })

            settings.apply {
                userAgentString = AppUtils.customUserAgent(binding.webView)
                cacheMode = WebSettings.LOAD_DEFAULT
                mediaPlaybackRequiresUserGesture = false
                javaScriptEnabled = true
                safeBrowsingEnabled = false
                domStorageEnabled = true
                databaseEnabled = true
                setSupportMultipleWindows(false)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }

            // Pages on the checkout's own hosts reach the view model interface as window.Android.
            javaScriptInterface = HostBoundJavaScriptInterface(viewModel.magentoV2JavaScriptInterface) { listOf(initialUrl, homeUrl) }
            addJavascriptInterface(javaScriptInterface, "Android")

            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                // Third-party cookies are accepted for this WebView only.
                setAcceptThirdPartyCookies(binding.webView, true)
            }

            lifecycle.coroutineScope.launch {
                // Connectivity is read once when the coroutine runs, and a null value counts as
                // offline. Later changes do not update the WebView's visibility here.
                val capturedInternetConnection = viewModel.hasInternetConnection.value ?: false
                val webViewVisibility =
                    if (!capturedInternetConnection) View.GONE else View.VISIBLE
                binding.webView.visibility = webViewVisibility
            }

            // Restore the saved WebView state
            viewModel.getWebViewState()?.let {
                viewModel.setIgnoreNextRequest()
                binding.webView.restoreState(it)
            }
        }
    }

    private fun observeInternetConnection() {
        // Collection runs on the IO dispatcher, restarts on each STARTED and is cancelled below
        // it.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectInternetConnection()
            }
        }
        // Observe connection through the lifecycle of the activity
        viewModel.hasInternetConnection.observe(this) {
            // The panel is shown when offline, and the comparison avoids rewriting an unchanged
            // visibility.
            val internetConnectionVisibility = if (it) View.GONE else View.VISIBLE
            if (internetConnectionVisibility != binding.errorContainer.base.visibility)
                binding.errorContainer.base.visibility = internetConnectionVisibility
        }
        binding.errorContainer.tryAgainButton.setOnClickListener {
            lifecycle.coroutineScope.launch {
                viewModel.checkInternetConnection()
            }
        }
    }

    companion object {
        const val PURCHASE_COMPLETED = "PURCHASE_COMPLETED"
        const val RELUNCH_URL = "RELUNCH_URL"
        const val INITIAL_TITLE = "INITIAL_TITLE"
        const val INITIAL_URL = "INITIAL_URL"
        const val RETURN_URL = "RETURN_URL"
        const val HOME_URL = "HOME_URL"
        const val POST_LOAD_JS = "POST_LOAD_JS"
        /**
         * The home URL and the single return URL are the same absolute home URL from the country
         * configuration. The relaunch prefix is "/sales/order/" made absolute against the same
         * base. No POST_LOAD_JS extra is set, so no post-load script runs for intents built here.
         */
        fun build(
            context: Context,
            webViewUrl: String,
            countryConfiguration: CountryConfigurationModel,
        ): Intent {
            val intent = Intent(context, CheckoutCartActivity::class.java)
            with(countryConfiguration.getVersion()) {
                intent.putExtra(INITIAL_TITLE, context.getString(R.string.finish_checkout))
                intent.putExtra(INITIAL_URL, webViewUrl)
                intent.putExtra(HOME_URL, String.makeAbsoluteUrl(this.url, this.bottomNavigation.homeUrl))
                intent.putStringArrayListExtra(
                    RETURN_URL,
                    arrayListOf(String.makeAbsoluteUrl(this.url, this.bottomNavigation.homeUrl))
                )
                intent.putStringArrayListExtra(
                    RELUNCH_URL,
                    arrayListOf(String.makeAbsoluteUrl(this.url, "/sales/order/"))
                )
            }
            return intent
        }
    }
}
