/*
 * Hosts a single WebView that loads a URL taken from saved state or the launching intent, and
 * finishes at once when no non-empty URL is found. onCreate reads the extras, then sets up back
 * handling, the WebView and its clients, the toolbar, and observers of the view model's
 * connection, loading, refresh and error state, and then starts the load. After the first page
 * finishes, shouldOverrideUrlLoading routes navigation: relaunch-prefix URLs reload in place with
 * history cleared, and return-prefix URLs end the activity with RESULT_OK. The WebView state goes
 * to the view model on pause and is restored from it during setup.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation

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
import com.belravex.android.databinding.ActivityEmbeddedBrowserBinding
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.webview.HostBoundJavaScriptInterface
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler
import com.belravex.android.v2.commons.webview.WebClientProgressListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmbeddedBrowserActivity : Hilt_EmbeddedBrowserActivity() {
    private lateinit var binding: ActivityEmbeddedBrowserBinding
    private val viewModel: EmbeddedBrowserViewModel by viewModels()
    private var isInitialLoadDone = false // Ignores return and relaunch URLs until the initial load is done

    /**
     * Also the fallback for the home URL, the toolbar title and reloads when the WebView has no
     * current URL.
     */
    private var initialUrl: String? = null
    private lateinit var javaScriptInterface: HostBoundJavaScriptInterface
    private var initialTitle: String? = null
    /**
     * Defaults to the initial URL. A navigation to exactly this URL matches whichever URL list
     * below is checked first and is non-empty, so the relaunch list wins when it has entries.
     */
    private var homeUrl: String? = null
    private var hideHelp = false
    /**
     * Stays null when the extra is missing or empty, so nothing is evaluated after page loads.
     */
    private var postLoadJS: String? = null
    /**
     * Set when a relaunch URL is intercepted and consumed in onPageFinished, so history is cleared
     * only once the replacement page has loaded.
     */
    private var resetHistory = false
    /**
     * URL prefixes that end the activity with RESULT_OK when navigated to.
     */
    private var returnUrls: List<String> = listOf()
    /**
     * URL prefixes that reload in place and clear the back history.
     */
    private var relunchFlowUrls: List<String> = listOf()

    companion object {
        // Each key names both an intent extra and a saved-state entry.
        const val INITIAL_URL = "INITIAL_URL"
        const val INITIAL_TITLE = "INITIAL_TITLE"
        const val HIDE_HELP = "HIDE_HELP"
        const val HOME_URL = "HOME_URL"
        const val RETURN_URL = "RETURN_URL"
        const val RELUNCH_URL = "RELUNCH_URL"
        const val POST_LOAD_JS = "POST_LOAD_JS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmbeddedBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every value prefers the saved bundle over the intent, so a recreated activity keeps what
        // it saved rather than the launch extras.
        initialUrl = savedInstanceState?.getString(INITIAL_URL) ?: intent.getStringExtra(INITIAL_URL)
        initialTitle = savedInstanceState?.getString(INITIAL_TITLE) ?: intent.getStringExtra(INITIAL_TITLE)
        homeUrl = savedInstanceState?.getString(HOME_URL) ?: intent.getStringExtra(HOME_URL)
        // The intent extra is the default for getBoolean, so a saved bundle without HIDE_HELP
        // still keeps the launch value.
        hideHelp = savedInstanceState?.getBoolean(HIDE_HELP, intent.getBooleanExtra(HIDE_HELP, false)) ?: intent.getBooleanExtra(HIDE_HELP, false)
        // A list missing from both sources becomes empty, so no URL can match it in
        // shouldOverrideUrlLoading.
        returnUrls = savedInstanceState?.getStringArrayList(RETURN_URL) ?: intent.getStringArrayListExtra(RETURN_URL) ?: listOf()
        relunchFlowUrls = savedInstanceState?.getStringArrayList(RELUNCH_URL) ?: intent.getStringArrayListExtra(RELUNCH_URL) ?: listOf()
        val savedPostLoadJS = savedInstanceState?.getString(POST_LOAD_JS) ?: intent.getStringExtra(POST_LOAD_JS)
        if (!savedPostLoadJS.isNullOrEmpty()) postLoadJS = savedPostLoadJS

        // Setup runs only for a non-empty URL. The let block yields Unit, so finish is reached
        // only when the URL is null or empty.
        initialUrl?.takeIf { it.isNotEmpty() }?.let {
            if (homeUrl.isNullOrEmpty()) homeUrl = initialUrl
            observeBackPressed()
            setupWebView()
            setupActionBar()
            observeInternetConnection()
            observeLoading()
            observeSwipeToReload()
            observeRetryOnError()
            startLoading(initialUrl)
        } ?: finish()
    }

    /**
     * Only the initial URL and the two URL lists are written here, along with the WebView's own
     * state. Title, home URL, help flag and script are read again from the intent on recreation.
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
     * Runs the configured script on the given page without a result callback. onPageFinished calls
     * it after each finished page.
     */
    fun postLoadEvaluate(view: WebView){
        if (!postLoadJS.isNullOrEmpty()) {
            view.evaluateJavascript(postLoadJS!!, null)
        }
    }

    private fun setupActionBar() {
        val toolbar = binding.toolbar

        // The help page is itself opened with HIDE_HELP set to true, so it shows no help entry of
        // its own.
        if (!hideHelp) {
            toolbar.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.activity_embedded_browser_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.view_help -> viewHelp()
                    }
                    // Reports every item as handled, including ids other than help.
                    return true
                }
            })
        }

        toolbar.setNavigationIcon(R.drawable.baseline_arrow_white_24)
        // Goes through the dispatcher, so the toolbar arrow follows the same history-first rule as
        // the system back button.
        toolbar.setNavigationOnClickListener {
            hideKeyboard(binding.webView)
            onBackPressedDispatcher.onBackPressed()
        }
        // Falls back from the supplied title to the WebView's title, then the URL, then empty
        // text. onPageFinished later replaces it with each page's title.
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = initialTitle ?: binding.webView.title ?: initialUrl ?: ""
    }

    private fun viewHelp(sourceElement: TagManager.SourceElements = TagManager.SourceElements.helpNavigationButton) {
        // Opens help as a new instance of this activity. If no URL is supplied, the extra is null
        // and that instance finishes in onCreate.
        viewModel.getHelpCenterUrl { helpCenterUrl ->
            startActivity(
                Intent(this, EmbeddedBrowserActivity::class.java)
                    .putExtra(INITIAL_URL, helpCenterUrl?.url)
                    .putExtra(HIDE_HELP, true)
            )
        }
    }

    private fun hideKeyboard(view: View) {
        // runOnUiThread makes it callable from any thread. The keyboard is dismissed through the
        // given view's window token.
        runOnUiThread {
            val inputMethodManager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun observeRetryOnError() {
        binding.errorContainer.tryAgainButton.setOnClickListener {
            // The connection check runs in a coroutine, while the reload starts at once.
            lifecycle.coroutineScope.launch {
                viewModel.checkInternetConnection()
            }
            reloadWebView()
        }
        // The panel shows for any non-empty error text and hides on null or empty text, which
        // onPageStarted produces through clearError.
        viewModel.error.observe(this) {
            binding.errorContainer.base.visibility =
                if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun observeBackPressed() {
        // This enabled callback takes every back press: it steps back through WebView history and
        // finishes only when none is left.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else finish()
            }
        }
        hideKeyboard(binding.webView)
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun observeSwipeToReload() {
        binding.swipeContainer.setOnRefreshListener {
            reloadWebView()
        }
        viewModel.canSwipeToRefresh.observe(this) {
            binding.swipeContainer.isEnabled = it
        }
    }

    /**
     * With a null url nothing loads, but the callback still runs. reloadWebView passes only the
     * callback, so the default initial URL is the one loaded.
     */
    private fun startLoading(url: String? = initialUrl, function: (() -> Unit)? = null) {
        url?.let {
            viewModel.startLoadingURL(it)
            binding.webView.loadUrl(it)
        }
        function?.invoke()
    }

    /**
     * State is saved into a fresh bundle held by the view model, and setupWebView reads it back
     * when the activity is created again.
     */
    override fun onPause() {
        super.onPause()
        val bundle = Bundle()
        binding.webView.saveState(bundle)
        viewModel.saveWebViewState(bundle)
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        TagManager.tagScreenView(TagManager.ScreenName.EmbeddedBrowser, this::class.java.canonicalName)
    }

    /**
     * With no current URL, the initial URL is loaded afresh. Otherwise the view model is told the
     * URL before the WebView reloads.
     */
    private fun reloadWebView() {
        val currentUrl = binding.webView.url
        if (currentUrl.isNullOrEmpty()) startLoading(function = {}) else {
            viewModel.startLoadingURL(currentUrl)
            binding.webView.reload()
        }
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    private fun setupWebView() {

        // The permission handler overrides nothing, so it keeps the interface's default behaviour.
        binding.webView.webChromeClient = EmbeddedBrowserActivityChromeWebViewClient(
            viewModel,
            object : WebClientPermissionHandler {}
        )

        binding.webView.webViewClient = EmbeddedBrowserActivityWebViewClient(
            viewModel,
            object : WebClientProgressListener {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    // Until the first page finishes, every navigation is left to the WebView, so
                    // early redirects never trigger a relaunch or return.
                    if (!isInitialLoadDone) return false
                    relunchFlowUrls.forEach {
                        // Prefixes match case-insensitively, and a prefix equal to the home URL
                        // matches only that exact URL. Example: with prefix "p/q", a request for
                        // "P/Q/r" loads in place and sets resetHistory.
                        if ((it != homeUrl && url.startsWith(it, true)) || url == homeUrl) {
                            resetHistory = true
                            binding.webView.loadUrl(url)
                            return true
                        }
                    }
                    returnUrls.forEach {
                        // Every "ec/" is removed from a return prefix before the case-insensitive
                        // test. Example: "s/ec/done" becomes "s/done", which matches "S/DONE/1",
                        // so the activity finishes with RESULT_OK.
                        if ((it != homeUrl && url.startsWith(it.replace("ec/", ""), true)) || url == homeUrl) {
                            setResult(RESULT_OK)
                            finish()
                            return true
                        }
                    }
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String, capturedSession: SessionModel?) {
                    // Clearing history after the relaunched page finishes makes it the history
                    // root, so canGoBack becomes false and back then finishes the activity.
                    if (resetHistory) {
                        binding.webView.clearHistory()
                        resetHistory = false
                    }
                    binding.swipeContainer.isRefreshing = false
                    view?.title?.let {
                        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = it
                    }
                    // The initial-load flag flips only after a finished page with a non-null view.
                    view?.let {
                        postLoadEvaluate(it)
                        isInitialLoadDone = true
                    }
                }

                override fun onPageStarted(view: WebView?, url: String) {
                    // Keeps the bridge's page URL current as each page starts, and clears any
                    // earlier error so the error panel hides.
                    javaScriptInterface.pageUrl = url
                    viewModel.clearError()
                }

                override fun onPageError(view: WebView, url: String, error: String) {
                    // Stops the refresh spinner on failure too, since onPageFinished may not be
                    // what ends the swipe.
                    binding.swipeContainer.isRefreshing = false
                    viewModel.setError(error)
                }
            }
        )

        binding.webView.settings.userAgentString = AppUtils.customUserAgent(binding.webView)

        // WebView settings
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.safeBrowsingEnabled = false
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.setSupportMultipleWindows(false)
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        // Android system communication w/ Javascript, for pages on the hosts this browser was opened on
        javaScriptInterface = HostBoundJavaScriptInterface(viewModel.magentoV2JavaScriptInterface) { listOf(initialUrl, homeUrl) }
        // Exposed to page scripts as "Android". The host list given above is a lambda, so it reads
        // the current initial and home URLs each time it is invoked.
        binding.webView.addJavascriptInterface(javaScriptInterface, "Android")

        // Web Cookies
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

        // Visibility is set once from the value current at launch and is not updated here
        // afterwards.
        lifecycle.coroutineScope.launch {
            binding.webView.visibility =
                if (viewModel.hasInternetConnection.value == true) View.VISIBLE else View.GONE
        }

        // State from an earlier pause makes the view model ignore its next request before the
        // WebView history is restored. onCreate calls startLoading right after this setup.
        viewModel.getWebViewState()?.let {
            viewModel.setIgnoreNextRequest()
            binding.webView.restoreState(it)
        }
    }

    // Internet Connection
    private fun observeInternetConnection() {
        // Runs on IO while the activity is at least STARTED, and is cancelled on stop and
        // restarted on start.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeInternetConnection()
            }
        }
        viewModel.hasInternetConnection.observe(this) {
            val noInternetErrorVisibility = if (it) View.GONE else View.VISIBLE
            // This observer shares the error panel with the page-error observer, so whichever
            // fires last sets its visibility.
            if (noInternetErrorVisibility != binding.errorContainer.base.visibility)
                binding.errorContainer.base.visibility =
                    noInternetErrorVisibility
        }

        binding.errorContainer.tryAgainButton.setOnClickListener {
            lifecycle.coroutineScope.launch {
                viewModel.checkInternetConnection()
            }
        }
    }
}
