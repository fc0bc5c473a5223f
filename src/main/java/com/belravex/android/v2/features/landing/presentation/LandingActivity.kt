/*
 * Shows the country picker when the app starts. The view model loads a landing configuration, its
 * countries fill a one- or two-column grid, and the string tag of a tapped row becomes the
 * selected country code. A selection first passes a minimum-build check, which can send the user
 * to the force-update screen. Otherwise the chosen version's store details are written to
 * SessionStore and the task is replaced by MainActivity or HomeActivity. Before leaving, an
 * incoming VIEW link that matches a product path is moved onto the country's deep-link base and
 * saved as a pending notification.
 */
package com.belravex.android.v2.features.landing.presentation

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.BuildConfig
import com.belravex.android.R
import com.belravex.android.databinding.ActivityLandingBinding
import com.belravex.android.ui.snackbar.showResultMessage
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.base.extensions.OnItemClickListener
import com.belravex.android.v2.base.extensions.URLUtils
import com.belravex.android.v2.base.extensions.addOnItemClickListener
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.landing.presentation.list.CountryListAdapter
import com.belravex.android.v2.features.landing.presentation.list.CountryListItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class LandingActivity : Hilt_LandingActivity() {

    private lateinit var binding: ActivityLandingBinding

    /**
     * Scoped to this activity through viewModels(), so loading, configuration and selection state
     * survive configuration changes such as rotation.
     */
    private val viewModel: LandingActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The WebView client must be in place before anything loads into it, and every observer is
        // registered before initialLoad is called.
        setupWebView()

        observeLoading()
        observeLandingConfiguration()
        observeCountrySelection()

        viewModel.initialLoad()
    }

    override fun onResume() {
        super.onResume()
        TagManager.tagScreenView(TagManager.ScreenName.Landing, javaClass.canonicalName)
    }

    /**
     * Returning false means the up arrow does nothing on this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        return false
    }

    private fun observeLoading() {
        // Each loading change sets the spinner's visibility and the list's enabled state together,
        // so the two always agree.
        viewModel.loading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            binding.list.isEnabled = !loading
        }
    }

    private fun observeLandingConfiguration() {
        viewModel.landingConfigurationModel.observe(this) { landingConfiguration ->

            val landingViewModel = landingConfiguration?.toViewModel(this)
            // A null configuration, or one that toViewModel turns into null, leaves the current
            // list untouched.
            landingViewModel ?: return@observe

            // Set up the list.
            // The rows take the activity's theme (their background is a theme attribute).
            val adapter = CountryListAdapter(
                this,
                ArrayList(landingViewModel.countries.map { countryModel ->
                    CountryListItem(
                        countryModel.title,
                        countryModel.flag?.resourceId(),
                        countryModel.countryCode,
                    )
                })
            )
            val orientation = resources.configuration.orientation
            // Landscape gets two columns and any other orientation gets one, so a phone turned
            // sideways shows the countries in pairs.
            val spanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1

            binding.list.layoutManager = GridLayoutManager(applicationContext, spanCount)
            binding.list.adapter = adapter

            binding.list.addOnItemClickListener(object : OnItemClickListener {

                override fun onItemClicked(position: Int, view: View) {
                    // The clicked row's view tag carries the country code. A tag that is not a
                    // String is ignored, so clicking such a row selects nothing.
                    val tag = view.tag
                    if (tag is String) {
                        viewModel.didSelectACountryCode(tag)
                    }
                }
            })
        }
    }

    private fun observeCountrySelection() {
        viewModel.selectedCountry.observe(this) { selectedCountry ->

            selectedCountry ?: return@observe

            // The selection handler also needs the configuration. If the configuration has not
            // arrived yet, the selection is dropped without any action.
            val landingConfiguration = viewModel.landingConfigurationModel.value
            landingConfiguration ?: return@observe

            // first throws NoSuchElementException when no version matches currentVersion, so the
            // configuration must list each country's current version.
            val selectedVersion =
                selectedCountry.versions.first { it.version == selectedCountry.currentVersion }
            println("Selected country: ${selectedCountry.countryCode} -> ${selectedVersion.url}")

            checkForForceUpdate(landingConfiguration, selectedCountry)
        }
    }

    private fun checkForForceUpdate(
        landingConfiguration: LandingConfigurationModel,
        selectedCountry: CountryConfigurationModel
    ) {
        val currentBuild = BuildConfig.VERSION_CODE
        // Force the update when the required minimum build is newer than this one.
        val minBuildNumberOnly = landingConfiguration.app.minBuildNumber?.android
        // Build numbers compare as integers. With an Android minimum of 120 and VERSION_CODE 118,
        // the force-update screen opens. At 120 or above, or with no Android minimum set, the
        // version checks below run instead.
        if (minBuildNumberOnly != null && currentBuild < minBuildNumberOnly) {
            showForceUpdate()
        } else if (selectedCountry.currentVersion == "") {
            // We have decided on magento v1 for this country, let's go with this one.
            openMagentoV1(selectedCountry)
        } else if (selectedCountry.currentVersion == "") {
            openMagentoV2(selectedCountry)
        }
    }

    private fun showForceUpdate() {
        startActivity(Intent(this, ForceUpdateActivity::class.java))
        // finish removes the picker, so pressing back on the update screen does not return here.
        finish()
    }

    /**
     * Used to handle incoming links/actions.
     */
    private fun handleIntentAction() {
        if (intent?.action == Intent.ACTION_VIEW) {
            val incomingURL = getIntent()?.data
            if (incomingURL != null) {
                val urlPath = handleIncomingURL(incomingURL)
                if (!urlPath.isNullOrEmpty()) {
                    // Filter the specific action (when it comes from a link, we will re-route to tunnel the navigation).
                    val id = UUID.randomUUID().toString()
                    val model = PushNotificationModel.with(
                        id,
                        notificationType = "openUrlInHome",
                        url = urlPath,
                    )
                    SessionStore.setPendingNotification(model)
                }
            }
        }
    }

    /**
     * Handle incoming link, we need to check if it's a deep link to a product detail page.
     * NOTE: Keep in mind that considering we will be handling multiple countries at the same time, this link could change.
     */
    private fun handleIncomingURL(url: Uri): String? {
        // The base URL is read back from SessionStore, so this only yields a result after
        // openMagentoV1 or openMagentoV2 has stored the chosen country's deep-link base. A missing
        // or empty base returns null.
        val deepLinkVersionBaseURL: String = SessionStore.getCountryDeepLinkBaseUrl() ?: return null
        if (deepLinkVersionBaseURL.isEmpty()) {
            return null
        }
        var destination: String? = null
        // The branches are tried in order, and only the first whose marker appears anywhere in the
        // URL string runs, so a URL containing "/product/" never reaches the later checks. Null
        // comes back when no marker matches or extraction finds nothing.
        if (url.toString().contains("/product/")) {
            val path = extractPDPPath(url, "product")
            if (path != null) {
                // How we can type safely merge these URLs (we are missing the://host and the /path)
                val joinedUrl = URLUtils.join(deepLinkVersionBaseURL, path)
                destination = joinedUrl
            }
        } else if (url.toString().contains("")) {
            val path = extractPDPPath(url, "")
            if (path != null) {
                // How we can type safely merge these URLs (we are missing the://host and the /path)
                val joinedUrl = URLUtils.join(deepLinkVersionBaseURL, path)
                destination = joinedUrl
            }
        } else if (url.toString().contains("/producto")) {
            val path = extractPDPPath(url, "producto")
            if (path != null) {
                // How we can type safely merge these URLs (we are missing the://host and the /path)
                val joinedUrl = URLUtils.join(deepLinkVersionBaseURL, path)
                destination = joinedUrl
            }
        } else if (url.toString().contains("/e-product")) {
            val path = extractPDPPath(url, "e-product")
            if (path != null) {
                // How we can type safely merge these URLs (we are missing the://host and the /path)
                val joinedUrl = URLUtils.join(deepLinkVersionBaseURL, path)
                destination = joinedUrl
            }
        }
        return destination
    }

    /**
     * Extract relevant path from requested path within the URL, used for Slug + Query.
     */
    private fun extractPDPPath(url: Uri, starting: String): String? {
        // Without an encoded path there is nothing to extract, so null is returned.
        val path = url.encodedPath ?: return null
        val parts = path.trim(*charArrayOf()).split(*charArrayOf())
        val index = parts.indexOf(starting)
        if (index != -1) {
            // The parts from the marker to the end are rejoined with slashes and the raw query is
            // appended. Parts ending in product and blue-shoe with query size=9 give
            // "/product/blue-shoe?size=9". With no query the result is "/product/blue-shoe?",
            // which keeps a bare question mark. A marker not found as a whole part gives null.
            val extracted = parts.subList(index, parts.size).joinToString("/")
            return "/$extracted?${url.encodedQuery ?: ""}"
        }
        return null
    }

    private fun setupWebView() {
        val web = binding.webView
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A finished page first reveals the WebView. It then either continues to
                // HomeActivity for the selected country or, when nothing is selected, clears
                // loading and the selection so the picker can be used again.
                if (view != null && view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }
                val country = viewModel.selectedCountry.value
                if (country != null) {
                    openMagentoV2(country)
                } else {
                    viewModel.setLoading(false)
                    viewModel.discardCountrySelection()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                val selectedCountryModel = viewModel.selectedCountry.value ?: return
                val selectedVersion =
                    selectedCountryModel.getVersion(selectedCountryModel.currentVersion)
                val path = request?.url?.path ?: return
                // Check that the failed resource is indeed from the current loading URL.
                if (selectedVersion.url.contains(path)) {
                    viewModel.setLoading(false)
                    viewModel.discardCountrySelection()
                    showResultMessage(
                        this@LandingActivity,
                        binding.root,
                        false,
                        getString(R.string.general_snackbar_error)
                    )
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val selectedCountryModel = viewModel.selectedCountry.value ?: return
                val selectedVersion =
                    selectedCountryModel.getVersion(selectedCountryModel.currentVersion)
                val path = request?.url?.path ?: return
                // Check that the failed resource is indeed from the current loading URL.
                if (selectedVersion.url.contains(path)) {
                    viewModel.setLoading(false)
                    showResultMessage(
                        this@LandingActivity,
                        binding.root,
                        false,
                        getString(R.string.general_snackbar_error)
                    )
                }
            }
        }

        // Set up customized User Agent (versions).
        val customUserAgent = AppUtils.customUserAgent(web)
        // The user agent comes from AppUtils and is set before any page loads.
        web.settings.userAgentString = customUserAgent

        web.settings.cacheMode = WebSettings.LOAD_DEFAULT
        web.settings.mediaPlaybackRequiresUserGesture = false
        // JavaScript, DOM storage and database storage are enabled together, media may start
        // without a tap, and pages cannot open extra windows.
        web.settings.javaScriptEnabled = true
        web.settings.safeBrowsingEnabled = false
        web.settings.domStorageEnabled = true
        web.settings.databaseEnabled = true
        web.settings.setSupportMultipleWindows(false)
        web.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        // Accept cookies.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Cookies are accepted globally, and third-party cookies are accepted for this WebView, so
        // cookies set by loaded pages land in the app-wide CookieManager store.
        cookieManager.setAcceptThirdPartyCookies(web, true)
    }

    private fun loadCookieForMagentoV2(country: CountryConfigurationModel) {
        // Try to load the session URL if available.
        val countryVersion = SessionStore.getCountryVersion()
        val version = country.versions.first { it.version == countryVersion }
        viewModel.setLoading(true)
        val sessionUrl = version.sessionUrl ?: version.url
        binding.webView.loadUrl(sessionUrl)
    }

    private fun openMagentoV1(country: CountryConfigurationModel) {
        val version = country.getVersion(country.currentVersion)

        // Crash reports are tagged with the store, its version and its URL before the app moves
        // on, so later crashes show which store was in use.
        TagManager.countrySelected(country)
        Firebase.crashlytics.setCustomKey("Store", country.countryCode)
        Firebase.crashlytics.setCustomKey("Store Version", version.version)
        Firebase.crashlytics.setCustomKey("Store URL", version.url)
        // Country code.
        SessionStore.setCountryCode(country.countryCode)
        SessionStore.setCountryVersion("", country.countryCode)
        // The base URL, the deep-link base, the GraphQL endpoint (the version URL with /graphql
        // made absolute) and the cookies to keep on logout are all stored before
        // handleIntentAction runs, because it reads the deep-link base back from SessionStore.
        SessionStore.setCountryBaseUrl(version.url)
        SessionStore.setCountryDeepLinkBaseUrl(version.deepLinkUrl)
        SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(version.url, "/graphql"))
        SessionStore.setCookiesKeepLogout(version.cookiesToKeepWhenLogout)
        handleIntentAction()
        startActivity(Intent(this, MainActivity::class.java))
        // finishAffinity closes this activity and the ones below it in the task, so pressing back
        // on MainActivity leaves the app instead of returning to the picker.
        finishAffinity()
    }

    private fun openMagentoV2(country: CountryConfigurationModel) {
        // Mirrors openMagentoV1, but logs the country's currentVersion as the store version and
        // ends in HomeActivity. It is also reached from onPageFinished once the WebView finishes a
        // page.
        val version = country.getVersion(country.currentVersion)

        TagManager.countrySelected(country)
        Firebase.crashlytics.setCustomKey("Store", country.countryCode)
        Firebase.crashlytics.setCustomKey("Store Version", country.currentVersion)
        Firebase.crashlytics.setCustomKey("Store URL", version.url)
        // Country code.
        SessionStore.setCountryCode(country.countryCode)
        SessionStore.setCountryVersion("", country.countryCode)
        SessionStore.setCountryBaseUrl(version.url)
        SessionStore.setCountryDeepLinkBaseUrl(version.deepLinkUrl)
        SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(version.url, "/graphql"))
        SessionStore.setCookiesKeepLogout(version.cookiesToKeepWhenLogout)
        // The same ordering rule applies: SessionStore must hold the deep-link base before
        // handleIntentAction reads it.
        handleIntentAction()
        startActivity(Intent(this, HomeActivity::class.java))
        finishAffinity()
    }
}
