/*
 * Hosts the app's home screen: a bottom navigation bar whose five tabs are fragments kept alive in
 * one container, plus a hidden WebView used for session and storage syncing. Once the view model
 * publishes a selected country, the activity builds the Home fragment and the bar. Tab changes go
 * through the view model's current-tab state, and the observer of that state creates, adds, shows
 * or hides fragments. The activity also runs Google and Facebook sign-in, the currency picker and
 * pending push notifications. It passes session, lock, currency and notification changes on to
 * whichever tab fragments already exist.
 */
package com.belravex.android.v2.features.home.presentation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeBinding
import com.belravex.android.services.BelraVexFirebaseMessagingService
import com.belravex.android.ui.navbar.AHBottomNavigation
import com.belravex.android.ui.navbar.AHBottomNavigationAdapter
import com.belravex.android.ui.navbar.notification.AHNotification
import com.belravex.android.ui.snackbar.showResultMessage
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.compatibility.AppUtils
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.base.flags.FlagResources
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.features.currency.SelectCurrencyActivity
import com.belravex.android.v2.features.facebook.FacebookLoginActivity
import com.belravex.android.v2.features.home.presentation.fragments.BaseHomeActivityFragment
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.home.presentation.fragments.account.AccountFragment
import com.belravex.android.v2.features.home.presentation.fragments.cart.CartFragment
import com.belravex.android.v2.features.home.presentation.fragments.favs.FavsFragment
import com.belravex.android.v2.features.home.presentation.fragments.home.HomeFragment
import com.belravex.android.v2.features.home.presentation.fragments.more.presentation.MoreFragment
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity
import com.belravex.android.v2.features.transition.presentation.TransitionActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt entry point for the home screen. The five nullable fragment fields are filled lazily: Home
 * when a country arrives, the others the first time their tab is opened. activeFragment always
 * points at the one fragment currently shown.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Holds the intent extra keys read by selectInitialTab, and static helpers that receive the
     * activity explicitly so they can reach its private state.
     */
    companion object {

        // Constant for Intent Extra
        const val GO_TO_URL_IN_HOME = "GO_TO_URL_IN_HOME"
        /**
         * Extra holding a value passed to HomeActivityTabs.from to choose the starting tab; it
         * takes priority over GO_TO_URL_IN_HOME when both are present.
         */
        const val INITIAL_SELECTED_TAB = "INITIAL_SELECTED_TAB"
        const val UTM_SOURCE = "UTM_SOURCE"
        const val UTM_CAMPAIGN = "UTM_CAMPAIGN"
        const val UTM_MEDIUM = "UTM_MEDIUM"

        // Other Constants
        const val TAG = "TAG"
        const val CHECK_INTERNET_CONNECTION_INTERVAL = 15000.toLong()

        /**
         * Maps a fragment's tag to a position for the bottom bar's currentItem. Tags are the
         * HomeActivityTabs names given when fragments are added. A missing tag, the Home tag or
         * any unknown tag yields 0.
         */
        private fun observeCurrentTabSwitchFragmentIndex(newFragment: Fragment): Int {
            newFragment.tag ?: return 0

            // For example, a fragment added with tag HomeActivityTabs.Cart.name selects position
            // 3.
            val selectedFragmentIndex = when(newFragment.tag){
                HomeActivityTabs.Favourites.name -> 1
                HomeActivityTabs.MyAccount.name -> 2
                HomeActivityTabs.Cart.name -> 3
                HomeActivityTabs.Others.name -> 4
                else -> 0
            }

            return selectedFragmentIndex
        }

        /// Function do switch from old fragment to new fragment
        /// This function add the fragment to the ContainerView if it is not shown, but only hide or show it
        private fun observeCurrentTabSwitchFragment(
            activity: HomeActivity,
            newFragment: Fragment,
            shouldReload: Boolean,
            tabToAdd: HomeActivityTabs?,
            url: String?
        ) {
            // Before setupNavigation has run there is no active fragment, so there is nothing to
            // hide and the switch is skipped entirely.
            val oldFragment = activity.activeFragment ?: return
            val transaction = activity.supportFragmentManager.beginTransaction()

            // Only hide or show but it is need to first be added for first time
            if (tabToAdd != null) {
                // A fragment is added to the container only once, when observeCurrentTab has just
                // built it; after that, switching tabs only hides and shows, so each tab keeps its
                // WebView state.
                transaction.add(R.id.nav_host_fragment_activity_home, newFragment, tabToAdd.name)
            }

            transaction.hide(oldFragment)
            transaction.show(newFragment)
            transaction.commit()

            // Updated right after commit so that a later tab change or back press compares against
            // the fragment now visible.
            activity.activeFragment = newFragment

            activity.activeFragment?.let { activeFragment ->
                val index = observeCurrentTabSwitchFragmentIndex(activeFragment)
                // Keeps the bar's highlighted item in step with the fragment, since a switch can
                // start from a notification or intent rather than a tap.
                activity.binding.navView.currentItem = index

                // On a forced reload the url is not passed on. The fragment reloads itself, and
                // the view model's reload flag is cleared so the same state does not trigger
                // another reload.
                if (shouldReload) {
                    (activeFragment as? BaseHomeActivityFragment)?.onActiveReloading()
                    activity.viewModel.clearForceReload()
                } else {
                    (activeFragment as? BaseHomeActivityFragment)?.navigateToUrl(url)
                    (activeFragment as? BaseHomeActivityFragment)?.onActive()
                }

                // Reports a tab view for every switch, whether it started from a tap, a push
                // notification or a deep link.
                TagManager.tagTabView(HomeActivityTabs.from(activeFragment.tag))
            }
        }
    }

    /**
     * Owns all screen state observed below; fragments and the companion helpers reach it through
     * this internal property.
     */
    internal val viewModel: HomeActivityViewModel by viewModels()
    /**
     * Set in onCreate before any setup call; every observer and result callback depends on it.
     */
    private lateinit var binding: ActivityHomeBinding

    /**
     * Fragment currently shown in the container, or null until the country configuration has built
     * the navigation.
     */
    private var activeFragment: Fragment? = null

    private var homeFragment: HomeFragment? = null
    private var cartFragment: CartFragment? = null
    private var accountFragment: AccountFragment? = null
    private var favouritesFragment: FavsFragment? = null
    private var moreFragment: MoreFragment? = null

    // SSO with Facebook

    private val ssoWithFacebookResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing or empty TOKEN extra is treated the same as a failed login.
            val token: String = result.data?.getStringExtra("TOKEN") ?: ""
            if (token.isNotEmpty()) {
                // On success the nav bar stays disabled; it is re-enabled later by the
                // signInResult observer once the session sync finishes.
                viewModel.syncSSOWithSession("SIGN_IN_WITH_FACEBOOK", token)
                return@registerForActivityResult
            } else {
                showResultMessage(
                    this, binding.root, false, getString(R.string.facebook_login_error)
                )
            }
        }
        // Reached on cancel, on a non-OK result, or after the error message, so the bar disabled
        // by signInWithFacebook is always given back.
        binding.navView.isEnabled = true
    }

    // SSO with Google

    private val ssoWithGoogleResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // Runs for any result code; a cancelled or failed sign-in surfaces as an exception from
        // the task and is handled there.
        handleGoogleSignInResult(task)
    }

    // Change Currency

    private val changeCurrencyResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Cancel by the user
            return@registerForActivityResult
        }
        // The selected currency arrives as a Parcelable extra under CURRENCY_CODE; a missing or
        // unexpected value leaves the current currency unchanged.
        var currencyConfiguration: LocalCurrencyConfigurationModel? = null
        // On API 33 and above the type-safe getParcelable overload is used; older releases only
        // offer the untyped form, so the type is checked by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currencyConfiguration = result.data?.extras?.getParcelable(
                "CURRENCY_CODE", LocalCurrencyConfigurationModel::class.java
            )
        } else {
            val parcelable =
                result.data?.extras?.getParcelable<Parcelable?>("CURRENCY_CODE")
            currencyConfiguration = if (parcelable is LocalCurrencyConfigurationModel) {
                parcelable
            } else {
                null
            }
        }
        if (currencyConfiguration == null) {
            return@registerForActivityResult
        }

        // The view model republishes currency state, which observeCurrencyConfiguration fans out
        // to the tab fragments.
        viewModel.updateCurrencyCode(currencyConfiguration)
    }

    /**
     * Receives local RELOAD_NOTIFICATIONS broadcasts; it is registered in observePushNotifications
     * and unregistered in onDestroy.
     */
    private val localNotificationsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            runOnUiThread { reloadNotifications() }
        }
    }

    /**
     * Call order matters: the binding must exist before the hidden WebView and the observers touch
     * it. All observers are registered before initialLoad, so the first country, session and
     * currency values are handled as soon as they are published.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate Layout
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configure Home WebView
        setupHiddenWebView()

        // Load remote configuration
        observeSelectedCountry()

        // UI Related Actions
        observeLoading()
        observeLockUI()
        observeInternetConnection()
        observeBackPressed()
        observeCart()
        observeHelpCenterRequest()

        // Observe Session
        observeSessionChanged()
        observeSignInWith()

        // Observe Notifications
        observePushNotifications()
        // Observe Currency Configuration
        observeCurrencyConfiguration()

        // Observe Change Version INstance
        observeChangeVersion()

        // Load Data from ViewModel
        viewModel.initialLoad()
    }

    /**
     * Select the initial tab when activity was started with an special `INITIAL_SELECTED_TAB`
     * RawValue. If the `GO_TO_URL_IN_HOME` needs to be set, also set the initial `HomeFragment`
     * webView url and reload it. After that the tab needs to be displayed (if it is hidden)
     */
    private fun selectInitialTab(intent: Intent?) {
        // Missing extras are read as empty strings, so the checks below only need to test for
        // emptiness.
        val goToUrlInHome = intent?.extras?.getString(GO_TO_URL_IN_HOME) ?: ""
        val initialSelectedTab = intent?.extras?.getString(INITIAL_SELECTED_TAB) ?: ""

        // An explicit tab wins. With no tab but a URL, the tab is guessed from the URL. With
        // neither, an empty string is passed to HomeActivityTabs.from, and nothing is selected if
        // that returns null.
        if (initialSelectedTab.isNotEmpty() || goToUrlInHome.isEmpty()) {
            HomeActivityTabs.from(initialSelectedTab)?.let { initialSelectedTab ->
                if (goToUrlInHome.isNotEmpty()) {
                    // The URL is forwarded together with the requested tab; the view model decides
                    // how the target fragment uses it.
                    setCurrentTab(navigateToUrl = goToUrlInHome, tab = initialSelectedTab)
                } else {
                    setCurrentTab(tab = initialSelectedTab)
                }
            }
        } else {
            // Try to resolved the tab based on full urls (favs, cart, account)
            when (val targetTab = resolveTabForFullUrl(goToUrlInHome)) {
                HomeActivityTabs.Home, HomeActivityTabs.Cart -> {
                    // Home and Cart can show an arbitrary page, so the URL is passed on and a
                    // reload is forced to load it.
                    setCurrentTab(navigateToUrl = goToUrlInHome, tab = targetTab, forceReload = true)
                }
                else -> {
                    // For Favourites and MyAccount only the tab is switched and the URL is not
                    // forwarded.
                    setCurrentTab(tab = targetTab)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done in observePushNotifications, so the broadcast manager
        // stops holding this activity after it is destroyed.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(localNotificationsReceiver)
    }

    override fun onResume() {
        // Runs on every return to the foreground, so notifications, the push token, notification
        // permission state and pending notification navigation are refreshed each time.
        super.onResume()

        // Reload notifications
        viewModel.loadPushNotifications()

        // Register device delivery push token
        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed token fetch is only logged; the rest of onResume continues.
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // The token is sent to the API even when the format warning above is logged.
            task.result?.let { token ->
                // Log
                if (token.isEmpty() || token.startsWith("com.google")) {
                    Log.w(TAG, "Invalid Token Format")
                }
                val msg = "FCM Token received"
                Log.d(TAG, msg)
                // Update the notification token information on the API
                viewModel.updatePushNotificationsToken(token)
            }
        }

        // Check if notifications are enabled in the system

        val notificationChannelId = getString(R.string.notification_channel_id)
        // The result goes to analytics only; it does not change what this screen does.
        val areNotificationsEnabledForTurboCodeApp =
            BelraVexFirebaseMessagingService.isNotificationEnabled(this, notificationChannelId)
        // Stored in TagManager so later analytics events can report whether the user allows
        // notifications.
        TagManager.setAreNotifications(areNotificationsEnabledForTurboCodeApp)

        // Check if there is pending notification from the Notification Click data

        SessionStore.getPendingNotification()?.let { pendingNotification ->

            // Campaign Params Validation
            val utmCampaign = pendingNotification.utmCampaign ?: ""
            // Campaign tagging needs both source and campaign; medium may be null and is passed
            // through as is.
            val utmSource = pendingNotification.utmSource ?: ""

            if (utmCampaign.isNotEmpty() && utmSource.isNotEmpty()) {
                // Records campaign attribution once per handled notification, before any
                // navigation happens.
                TagManager.tagUTMParams(utmSource, utmCampaign, pendingNotification.utmMedium)
            }

            // Activity Navigation
            when (ActivityRouter.evaluateDestination(pendingNotification)) {
                // Native and web-view destinations are both routed the same way; the router itself
                // tells them apart.
                ActivityRouter.NavigationDestinationType.NATIVE -> {
                    // Native Activities
                    ActivityRouter.navigate(this, pendingNotification)
                }
                ActivityRouter.NavigationDestinationType.WEB_VIEW -> {
                    // Country WebView Activity
                    ActivityRouter.navigate(this, pendingNotification)
                }
                // Only the three notification types known to resolveTabForPushNotification lead to
                // a tab; any other type does nothing here.
                ActivityRouter.NavigationDestinationType.HOME_TAB -> {
                    // Home internal Tab Navigation or HomeFragment Navigation
                    resolveTabForPushNotification(pendingNotification)?.let { targetTab ->
                        // Campaign Params Validation
                        if (utmCampaign.isNotEmpty() && utmSource.isNotEmpty()) {
                            // Favourites and Cart are tagged with fixed app deep links. Other tabs
                            // use the notification's full URL, and are not tagged at all if that
                            // URL is null.
                            when (targetTab) {
                                HomeActivityTabs.Favourites -> {
                                    TagManager.tagDeepLink(
                                        "com.belravex.android://openFavs",
                                        utmSource, utmCampaign, pendingNotification.utmMedium
                                    )
                                }
                                HomeActivityTabs.Cart -> {
                                    TagManager.tagDeepLink(
                                        "com.belravex.android://openCart",
                                        utmSource, utmCampaign, pendingNotification.utmMedium
                                    )
                                }
                                else -> {
                                    pendingNotification.createFullURL()?.let { url ->
                                        TagManager.tagDeepLink(
                                            url, utmSource, utmCampaign, pendingNotification.utmMedium
                                        )
                                    }
                                }
                            }
                        }
                        // Forced reload so a tab that is already open still loads the
                        // notification's URL, which may be null for Favourites or Cart.
                        setCurrentTab(
                            tab = targetTab,
                            forceReload = true,
                            navigateToUrl = pendingNotification.createFullURL()
                        )
                    }
                }
                else -> {
                    // Do nothing
                }
            }

            // Clear para push notification in the progress
            SessionStore.setNotificationUrl(null)
            // Both stored values are cleared after any destination, including unknown ones, so the
            // same notification is never handled on a later resume.
            SessionStore.setPendingNotification(null)
        }

        // Force App to load the latest instance data
        viewModel.getNewestLandingConfiguration()
    }

    /**
     * Called when the activity is relaunched while already running, so a new intent can still pick
     * a tab or URL.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Select initial tab
        selectInitialTab(intent)
    }

    /**
     * Configures the invisible WebView used for session syncing and for loading the shop's page in
     * the background. Cookies set here are shared app-wide through the CookieManager singleton.
     */
    private fun setupHiddenWebView() {
        // A plain client keeps page loads inside this WebView instead of handing them to a
        // browser.
        binding.hiddenWebview.webViewClient = object : WebViewClient() {}
        binding.hiddenWebview.settings.userAgentString =
            AppUtils.customUserAgent(binding.hiddenWebview)
        binding.hiddenWebview.settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        binding.hiddenWebview.settings.mediaPlaybackRequiresUserGesture = false
        binding.hiddenWebview.settings.javaScriptEnabled = true
        binding.hiddenWebview.settings.safeBrowsingEnabled = false
        binding.hiddenWebview.settings.domStorageEnabled = true
        binding.hiddenWebview.settings.databaseEnabled = true
        binding.hiddenWebview.settings.setSupportMultipleWindows(false)
        binding.hiddenWebview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Pages loaded here can call the view model's JavaScript bridge under the name Android.
        binding.hiddenWebview.addJavascriptInterface(
            viewModel.magentoV2JavaScriptInterface, "Android"
        )

        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are accepted for this view so that session cookies from other
        // domains used during login are kept.
        cookieManager.setAcceptThirdPartyCookies(binding.hiddenWebview, true);
    }

    // Sing In With
    private fun observeSignInWith() {
        // Trigger Sign In Methods

        viewModel.shouldSignInWith.observe(this) { singInWith ->
            if (singInWith == "SIGN_IN_WITH_GOOGLE") {
                // The request is marked handled before the sign-in screen is started, so the view
                // model can clear it first.
                viewModel.didHandleSignIn()
                signInWithGoogle()
            } else if (singInWith == "SIGN_IN_WITH_FACEBOOK") {
                viewModel.didHandleSignIn()
                signInWithFacebook()
            }
        }

        // Listen for the Sign In Result

        viewModel.signInResult.observe(this) { signInResult ->
            when (signInResult) {
                // The user is signed in and the home screen is rebuilt through the router.
                HomeActivityViewModel.SSOResult.SUCCESS_WITH_RESET -> {
                    ActivityRouter.resetHome(this)
                }
                HomeActivityViewModel.SSOResult.SUCCESS_WITHOUT_RESET -> {
                    binding.navView.isEnabled = true
                }
                HomeActivityViewModel.SSOResult.GOOGLE_ERROR -> {
                    showResultMessage(
                        this, binding.container, false, getString(R.string.google_login_error)
                    )
                    binding.navView.isEnabled = true
                }
                HomeActivityViewModel.SSOResult.FACEBOOK_ERROR -> {
                    showResultMessage(
                        this, binding.container, false, getString(R.string.facebook_login_error)
                    )
                    binding.navView.isEnabled = true
                }
                // The session is written into the web storage by POSTing with an empty body to the
                // view model's sync URL in the hidden WebView. A temporary client waits for that
                // page to finish.
                HomeActivityViewModel.SSOResult.SYNC_SESSION_LOCAL_STORAGE -> {
                    runOnUiThread {
                        binding.hiddenWebview.webViewClient =
                            object : WebViewClient() {
                                override fun onPageFinished(webview: WebView, url: String) {
                                    // Prefix match, so redirects or query strings after the sync
                                    // URL still count as the sync page finishing.
                                    if (url.startsWith(
                                            viewModel.urlForSyncingSessionLocalStorage()
                                        )
                                    ) {
                                        runOnUiThread {
                                            // The temporary client is removed before blank is
                                            // loaded, so the blank page cannot trigger another
                                            // finishSSO.
                                            binding.hiddenWebview.webViewClient = object : WebViewClient() {}
                                            binding.hiddenWebview.loadUrl("about:blank")
                                            viewModel.finishSSO()
                                        }
                                    }
                                }
                            }
                        binding.hiddenWebview.postUrl(
                            viewModel.urlForSyncingSessionLocalStorage(), ByteArray(0)
                        )
                    }
                }
                // The account page syncs the session itself when it exists; otherwise there is
                // nothing to sync and SSO completes at once. The nav bar stays disabled in the
                // meantime.
                HomeActivityViewModel.SSOResult.SYNC_ACCOUNT_PAGE -> {
                    binding.navView.isEnabled = false
                    if (accountFragment != null) {
                        accountFragment?.syncSession()
                    } else {
                        viewModel.finishSSO()
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which leads to
            // the catch below.
            val account = task.getResult(ApiException::class.java)
            // The server auth code is what the backend exchanges for the session. A null code is
            // turned into an exception so it shares the same error handling.
            if (account.serverAuthCode != null) {
                viewModel.syncSSOWithSession(
                    "SIGN_IN_WITH_GOOGLE", account.serverAuthCode!!
                )
            } else {
                throw Exception()
            }
        } catch (e: Exception) {
            // The ApiException status code indicates the detailed failure reason.
            showResultMessage(
                this, binding.root, false, getString(R.string.error_login_in)
            )
            // Gives back the nav bar that signInWithGoogle disabled.
            binding.navView.isEnabled = true
        }
    }

    private fun signInWithGoogle() {
        // Disabled for the length of the flow; each exit path re-enables it, either through the
        // callbacks above or through signInResult.
        binding.navView.isEnabled = false
        try {
            val gSO = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .requestId()
                .build()
            // The options ask for an ID token, email, profile and server auth code;
            // handleGoogleSignInResult relies on the server auth code.
            val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(this, gSO)
            // Signing out of the cached Google account first means the sign-in intent starts fresh
            // and lets the user choose an account again.
            googleSignInClient.signOut().addOnCompleteListener {
                ssoWithGoogleResult.launch(googleSignInClient.signInIntent)
            }
        } catch (ex: Exception) {
            binding.navView.isEnabled = true
            // Only a failure while building the client is caught here; a failed sign-in comes back
            // through ssoWithGoogleResult.
            Firebase.crashlytics.recordException(ex)
        }
    }

    private fun signInWithFacebook() {
        // Re-enabled in ssoWithFacebookResult on failure, or by the signInResult observer after a
        // successful sync.
        binding.navView.isEnabled = false
        val ssoWithFacebookIntent = Intent(this, FacebookLoginActivity::class.java)
        ssoWithFacebookResult.launch(ssoWithFacebookIntent)
    }

    private fun observeSessionChanged() {
        // A null session means logged out; in that state the bottom bar is disabled.
        viewModel.currentSession.observe(this) { session ->
            if (session != null) {
                notifyFragmentsOfNewSession(session)
                // A new session triggers a fetch of basic user info from the view model.
                viewModel.getBasicUserInfo()
                binding.navView.isEnabled = true
            } else {
                notifyFragmentsOfLogout()
                binding.navView.isEnabled = false
            }
        }
    }

    /**
     * Only fragments already built are notified; a fragment created later gets its state when it
     * is built.
     */
    private fun notifyFragmentsOfNewSession(sessionModel: SessionModel) {
        homeFragment?.onSessionChanged(sessionModel)
        favouritesFragment?.onSessionChanged(sessionModel)
        accountFragment?.onSessionChanged(sessionModel)
        cartFragment?.onSessionChanged(sessionModel)
        moreFragment?.onSessionChanged(sessionModel)
    }

    private fun notifyFragmentsOfLogout() {
        homeFragment?.onLoggedOut()
        favouritesFragment?.onLoggedOut()
        accountFragment?.onLoggedOut()
        cartFragment?.onLoggedOut()
        moreFragment?.onLoggedOut()
    }

    private fun resolveTabForPushNotification(pushNotification: PushNotificationModel): HomeActivityTabs? {
        // A null type is treated as an empty string, so it falls through to null and no tab is
        // chosen.
        return when (pushNotification.notificationType ?: "") {
            "openFavs" -> HomeActivityTabs.Favourites
            "openCart" -> HomeActivityTabs.Cart
            "openUrlInHome" -> HomeActivityTabs.Home
            else -> null
        }
    }

    /**
     * Maps the app's own deep-link URLs to tabs by prefix; help links open in the Home tab, and
     * anything else gives null.
     */
    private fun resolveTabForUrl(url: String): HomeActivityTabs? {
        if (url.startsWith("com.belravex.app://favs")) {
            return HomeActivityTabs.Favourites
        }
        if (url.startsWith("com.belravex.app://cart")) {
            return HomeActivityTabs.Cart
        }
        if (url.startsWith("com.belravex.app://account")) {
            return HomeActivityTabs.MyAccount
        }
        if (url.startsWith("com.belravex.app://help")) {
            return HomeActivityTabs.Home
        }
        return null
    }

    /**
     * Picks a tab by checking whether the URL contains one of the country's configured tab URLs.
     * The order is favs, cart, account. Empty configured URLs are skipped, because contains("") is
     * true for every string.
     */
    private fun resolveTabForFullUrl(url: String): HomeActivityTabs {
        this.viewModel.selectedCountry.value?.let {
            // Country Selected
            val tabs = it.getVersion().bottomNavigation
            if (tabs.favsUrl.isNotEmpty() && url.contains(tabs.favsUrl)) {
                return HomeActivityTabs.Favourites
            }
            if (tabs.cartUrl.isNotEmpty() && url.contains(tabs.cartUrl)) {
                return HomeActivityTabs.Cart
            }
            if (tabs.accountUrl.isNotEmpty() && url.contains(tabs.accountUrl)) {
                return HomeActivityTabs.MyAccount
            }
        }
        // Home is the fallback, both for unmatched URLs and when no country has been loaded yet.
        return HomeActivityTabs.Home
    }

    /**
     * Collapses a URL under one of the tab roots to that root. For example, "/cart/items" becomes
     * "/cart/items/" and, if cartUrl is "/cart/", "/cart/" is returned.
     */
    fun resolveUrlsBasedOnTabsUrls(
        originalUrl: String, country: CountryConfigurationModel
    ): String {
        // Ensure a trailing slash before comparing against the tab urls
        var originalUrl = originalUrl
        // The trailing slash lets a URL equal to a tab root, written without its slash, still
        // match a root that ends in one.
        if (!originalUrl.endsWith("/")) {
            originalUrl += "/"
        }

        val version = country.getVersion()
        try {
            // Available Bottom Navigation Urls
            val bottomNavigationURLs = version.bottomNavigation
            // Checked in the order help, favs, account, cart; the first matching prefix wins.
            if (bottomNavigationURLs.helpUrl.isNotEmpty() && originalUrl.startsWith(
                    bottomNavigationURLs.helpUrl
                )
            ) {
                return bottomNavigationURLs.helpUrl
            }
            if (bottomNavigationURLs.favsUrl.isNotEmpty() && originalUrl.startsWith(
                    bottomNavigationURLs.favsUrl
                )
            ) {
                return bottomNavigationURLs.favsUrl
            }
            if (bottomNavigationURLs.accountUrl.isNotEmpty() && originalUrl.startsWith(
                    bottomNavigationURLs.accountUrl
                )
            ) {
                return bottomNavigationURLs.accountUrl
            }
            if (bottomNavigationURLs.cartUrl.isNotEmpty() && originalUrl.startsWith(
                    bottomNavigationURLs.cartUrl
                )
            ) {
                return bottomNavigationURLs.cartUrl
            }
        } catch (exception: Exception) {
            // Any failure while reading the configuration is recorded, and the slash-normalised
            // URL is returned unchanged.
            Firebase.crashlytics.recordException(exception)
        }
        // With no match the URL comes back with its added trailing slash, not exactly as passed
        // in.
        return originalUrl
    }

    /**
     * Back presses go first to the visible tab fragment, for example for its WebView history. Only
     * when the fragment does not handle the press does the activity decide.
     */
    private fun observeBackPressed() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If activeFragment cant handle the back button
                if ((activeFragment as? BaseHomeActivityFragment)?.handleOnBackPressed() != true) {
                    // On Home, or before any fragment exists, back leaves the activity.
                    if (activeFragment is HomeFragment) {
                        // Close the applications
                        finish()
                    } else if (activeFragment == null) {
                        // Close the applications
                        finish()
                    } else {
                        // From another tab, back returns to Home when this is the last activity in
                        // the task; otherwise it finishes so the previous activity shows.
                        if (ActivityRouter.isLastActivity(this@HomeActivity)) {
                            setCurrentTab(tab = HomeActivityTabs.Home)
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun observeCart() {
        viewModel.numberOfItemsInCart.observe(this@HomeActivity) { numberOfItems ->
            val notification: AHNotification

            // A positive count shows a numbered badge in the primary colour; zero or less sets an
            // empty notification, which clears the badge.
            if (numberOfItems > 0) {
                notification = AHNotification.Builder()
                    .setText(numberOfItems.toString())
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            this@HomeActivity, R.color.colorPrimary
                        )
                    )
                    .setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.white))
                    .build()
            } else {
                notification = AHNotification()
            }

            // The badge is only set once the bar has enough items for the Cart position, which is
            // not the case before setupNavigation has filled it.
            if (binding.navView.itemsCount >= HomeActivityTabs.Cart.ordinal) {
                binding.navView.setNotification(notification, HomeActivityTabs.Cart.ordinal)
            }
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * While the UI is locked the bar is disabled, and every tab fragment already built is told so
     * it can block its own input.
     */
    private fun observeLockUI() {
        viewModel.lockUI.observe(this) { lockUI ->
            binding.navView.isEnabled = !lockUI

            // Notify Tabs Fragments
            homeFragment?.onLockUI(lockUI)
            favouritesFragment?.onLockUI(lockUI)
            accountFragment?.onLockUI(lockUI)
            cartFragment?.onLockUI(lockUI)
            moreFragment?.onLockUI(lockUI)
        }
    }

    /**
     * Runs for each non-null country the view model publishes. It creates the Home fragment
     * eagerly and wires the bottom bar from the menu resource.
     */
    private fun setupNavigation(country: CountryConfigurationModel) {
        // Build Home Fragment and Initial Active Fragment
        val initialHomeURL =
            country.getVersion().sessionUrl ?: country.getVersion().bottomNavigation.homeUrl

        // Home is always built
        homeFragment = HomeFragment.newInstance(initialHomeURL, null)

        val transaction = supportFragmentManager.beginTransaction()
        // Added with its tab name as the tag, which observeCurrentTabSwitchFragmentIndex relies on
        // to find the bar position.
        transaction.add(R.id.nav_host_fragment_activity_home, homeFragment!!, HomeActivityTabs.Home.name)
        transaction.commit()

        // Home is the first visible fragment, so later switches have something to hide.
        activeFragment = homeFragment

        // Start Native Components
        val navView: AHBottomNavigation = binding.navView
        val menuAdapter = AHBottomNavigationAdapter(this, R.menu.activity_home_bottom_nav_menu)
        menuAdapter.setupWithBottomNavigation(navView)

        // Configure Bottom Navigation
        navView.defaultBackgroundColor = ContextCompat.getColor(this, R.color.white)
        navView.accentColor = ContextCompat.getColor(this, R.color.colorPrimary)
        navView.inactiveColor = ContextCompat.getColor(this, R.color.tab_bar_inactive_icon)
        navView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        ViewCompat.setElevation(navView, 0f)

        // Set listeners
        navView.setOnTabSelectedListener { position: Int, wasSelected: Boolean ->
            return@setOnTabSelectedListener when (position) {
                // Position numbers are matched against tab ordinals. Favourites and Cart always
                // reload when tapped; the other tabs reload only when tapped again while already
                // selected.
                HomeActivityTabs.Home.ordinal -> setCurrentTab(tab = HomeActivityTabs.Home, forceReload = wasSelected)
                HomeActivityTabs.Favourites.ordinal -> setCurrentTab(tab = HomeActivityTabs.Favourites, forceReload = true)
                HomeActivityTabs.MyAccount.ordinal -> setCurrentTab(tab = HomeActivityTabs.MyAccount, forceReload = wasSelected)
                HomeActivityTabs.Cart.ordinal -> setCurrentTab(tab = HomeActivityTabs.Cart, forceReload = true)
                // Returning true from setCurrentTab accepts the selection; an unknown position
                // returns false.
                HomeActivityTabs.Others.ordinal -> setCurrentTab(tab = HomeActivityTabs.Others, forceReload = wasSelected)
                else -> false
            }
        }
    }

    private fun buildCartFragment(country: CountryConfigurationModel) {
        val cartTitle: String = getString(R.string.title_cart)
        val cartUrl: String = country.getVersion().bottomNavigation.cartUrl
        // The cart fragment loads the country's configured cart URL.
        cartFragment = CartFragment.newInstance(cartTitle, cartUrl, null)
    }

    private fun buildAccountFragment(country: CountryConfigurationModel) {
        val accountTitle: String = getString(R.string.title_account)

        // The account URL is made absolute with makeAbsoluteUrl before the fragment is created.
        val absoluteAccountURL = String.makeAbsoluteUrl(country.getVersion().bottomNavigation.accountUrl, "/login/")
        accountFragment = AccountFragment.newInstance(accountTitle, absoluteAccountURL)
    }

    private fun buildFavouritesFragment() {
        val favouritesTitle: String = getString(R.string.title_favourites)
        favouritesFragment = FavsFragment.newInstance(favouritesTitle)
    }

    private fun buildOthersFragment() {
        val othersTitle: String = getString(R.string.title_others)
        moreFragment = MoreFragment.newInstance(othersTitle)
    }

    /**
     * Asks the view model for the help center URL. If none is returned, the country's configured
     * help URL is used; with no country selected nothing opens.
     */
    fun viewHelp(sourceElement: TagManager.SourceElements = TagManager.SourceElements.helpNavigationButton) {
        viewModel.getHelpCenterUrl { helpCenterURL ->
            // Resolve Help URL
            val country: CountryConfigurationModel =
                viewModel.selectedCountry.value ?: return@getHelpCenterUrl
            var helpURL: String = helpCenterURL?.url ?: country.getVersion().bottomNavigation.helpUrl

            val params = Bundle()
            params.putString("url", helpURL)
            TagManager.tagEvent(TagManager.Events.openHelpCenter, params, sourceElement)
            // Help is opened with hideHelp so the help screen does not offer its own help button.
            ActivityRouter.navigate(this, helpURL, getString(R.string.title_help), hideHelp = true)
        }
    }

    fun viewTermsAndConditions() {
        // The help-center callback here only serves as the trigger; its argument is ignored and
        // the terms URL comes from the country version.
        viewModel.getHelpCenterUrl {
            val selectedCountry = viewModel.selectedCountry.value
            val version = selectedCountry?.getVersion()

            // With no country or no terms URL, nothing is tagged or opened.
            version?.terms?.let { terms ->
                val params = Bundle()
                params.putString("url", terms)
                TagManager.tagEvent(
                    TagManager.Events.openTermsAndCondition,
                    params,
                    TagManager.SourceElements.terms
                )
                ActivityRouter.navigate(
                    this, terms, getString(R.string.title_terms_and_conditions),
                    hideHelp = true
                )
            }
        }
    }

    // Select Currency

    fun changeCurrency() {
        val intent = Intent(this@HomeActivity, SelectCurrencyActivity::class.java)
        // The chosen currency comes back through changeCurrencyResult.
        changeCurrencyResult.launch(intent)
    }

    private fun observeCurrencyConfiguration() {
        // Null configurations are ignored; non-null ones reach every tab fragment already built.
        viewModel.currencyConfiguration.observe(this) { currencyConfiguration ->
            // Configure Selected Currency
            if (currencyConfiguration != null) {
                // Notify Tabs Fragments
                homeFragment?.onCurrencyConfigurationChanged(currencyConfiguration)
                favouritesFragment?.onCurrencyConfigurationChanged(currencyConfiguration)
                accountFragment?.onCurrencyConfigurationChanged(currencyConfiguration)
                cartFragment?.onCurrencyConfigurationChanged(currencyConfiguration)
                moreFragment?.onCurrencyConfigurationChanged(currencyConfiguration)
            }
        }

        // Selected currency changes are passed on separately from the configuration, also skipping
        // null.
        viewModel.selectedCurrency.observe(this) { currency ->
            if (currency != null) {
                // Notify Tabs Fragments
                homeFragment?.onSelectedCurrencyChanged(currency)
                favouritesFragment?.onSelectedCurrencyChanged(currency)
                accountFragment?.onSelectedCurrencyChanged(currency)
                cartFragment?.onSelectedCurrencyChanged(currency)
                moreFragment?.onSelectedCurrencyChanged(currency)
            }
        }
    }

    // Push Notifications
    private fun observePushNotifications() {
        // The list is passed on as delivered, including when it is empty or null.
        viewModel.pushNotifications.observe(this) { pushNotifications ->
            // Notify Tabs Fragments
            homeFragment?.onNotificationsChanged(pushNotifications)
            favouritesFragment?.onNotificationsChanged(pushNotifications)
            accountFragment?.onNotificationsChanged(pushNotifications)
            cartFragment?.onNotificationsChanged(pushNotifications)
            moreFragment?.onNotificationsChanged(pushNotifications)
        }

        // Other components can ask for a refresh by sending a local RELOAD_NOTIFICATIONS
        // broadcast.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                localNotificationsReceiver,
                IntentFilter("RELOAD_NOTIFICATIONS")
            )
        // Loads the list once right away, since no broadcast may arrive.
        reloadNotifications()
    }

    private fun reloadNotifications() {
        // runOnUiThread runs the block at once when already on the main thread, and otherwise
        // posts it there.
        runOnUiThread {
            viewModel.loadPushNotifications()
        }
    }

    private fun observeSelectedCountry() {
        // Every non-null country rebuilds the navigation, registers the tab observer, and then
        // applies the launch intent's tab or URL. That order matters, because selectInitialTab
        // needs the country and the built fragments.
        viewModel.selectedCountry.observe(this) { selectedCountry ->
            if (selectedCountry != null) {
                setupNavigation(selectedCountry)
                observeCurrentTab()

                // Select Initial Tab
                selectInitialTab(intent)

                // Update selected flag
                findViewById<AppCompatImageView>(R.id.current_country_flag)?.let { imageView ->
                    FlagResources.fromCountryCode(selectedCountry.countryCode)
                        ?.let {
                            // Only shown when the layout has a flag view and FlagResources knows
                            // the country code.
                            imageView.setImageResource(it.resourceId())
                        }
                }
            }
        }
        // Start App default URL Inside Invisible WebView
        binding.hiddenWebview.loadUrl("https://www.shop.example")
    }

    /**
     * Creates each tab Fragment lazily, only once, and switches to it when the current
     * tab changes.
     */
    private fun observeCurrentTab() {
        // Reacts to the view model's current-tab state, which carries the target tab, an optional
        // URL and a reload flag. setCurrentTab and navigateToUrlInHome write that state.
        viewModel.currentTabReloadStatus.observe(this) {
            // Country Configuration Check
            val countryConfiguration =
                viewModel.selectedCountry.value ?: return@observe
            // Nothing happens until a country exists, because the Cart and Account fragments need
            // its URLs.
            it?.let {
                // The `it` contain the URL information as well as the current new Tab to select
                var tabToAdd: HomeActivityTabs? = null
                val newFragment = when (it.tab) {
                    HomeActivityTabs.Home -> {
                        // Home is never built here; it relies on setupNavigation having already
                        // created it.
                        homeFragment as BaseHomeActivityFragment
                    }
                    HomeActivityTabs.Favourites -> {
                        if (favouritesFragment == null) {
                            buildFavouritesFragment()
                            tabToAdd = HomeActivityTabs.Favourites
                        }
                        favouritesFragment as BaseHomeActivityFragment
                    }
                    HomeActivityTabs.MyAccount -> {
                        if (accountFragment == null) {
                            buildAccountFragment(countryConfiguration)
                            tabToAdd = HomeActivityTabs.MyAccount
                        }
                        accountFragment as BaseHomeActivityFragment
                    }
                    HomeActivityTabs.Cart -> {
                        if (cartFragment == null) {
                            buildCartFragment(countryConfiguration)
                            tabToAdd = HomeActivityTabs.Cart
                        }
                        cartFragment as BaseHomeActivityFragment
                    }
                    HomeActivityTabs.Others -> {
                        if (moreFragment == null) {
                            buildOthersFragment()
                            tabToAdd = HomeActivityTabs.Others
                        }
                        moreFragment as BaseHomeActivityFragment
                    }
                }

                // Selected Fragment Vs. New Fragment
                if (activeFragment != newFragment) {
                    observeCurrentTabSwitchFragment(
                        this, newFragment, it.reload, tabToAdd, it.url
                    )
                } else {
                    // Navigate To URL / Handle on Active / Reload in Case Of Doubt on HomeFragments in any scenario
                    val homeFragment = newFragment as? HomeFragment
                    homeFragment?.let { homeFrag ->
                        val targetUrl = it.url
                        if (!targetUrl.isNullOrEmpty()) {
                            homeFrag.navigateToUrl(it.url)
                            homeFrag.onActive()
                        } else if (!homeFrag.isLoading && it.reload) {
                            homeFrag.resetHomeToInitialUrl()
                        }
                    }
                }
            }
        }
    }

    private fun setCurrentTab(
        tab: HomeActivityTabs,
        forceReload: Boolean = false,
        navigateToUrl: String? = null,
        utmSource: String? = null,
        utmCampaign: String? = null,
        utmMedium: String? = null
    ): Boolean {
        // Every requested tab change is tagged as a tab button event before the view model is
        // updated.
        TagManager.tagEvent(tab.eventName(), Bundle(), TagManager.SourceElements.tabButton)
        // The switch itself happens later in observeCurrentTab, when the view model publishes the
        // new state.
        viewModel.setCurrentTab(tab, forceReload, navigateToUrl)
        return true
    }

    private fun observeHelpCenterRequest() {
        // The request is cleared right after opening help, so the same true value does not open
        // help again.
        viewModel.shouldOpenHelpCenter.observe(this@HomeActivity) { open ->
            if (open) {
                viewHelp(TagManager.SourceElements.webViewLink)
                viewModel.clearOpenHelpCenter()
            }
        }
    }

    private fun observeInternetConnection() {
        // Start Checking Internet Connection
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInternetConnection(this@HomeActivity)
            }
        }

        // Check For Changes
        viewModel.hasInternetConnection.observe(this) { hasInternetConnection ->
            val visibility = if (hasInternetConnection) View.GONE else View.VISIBLE
            // Visibility is written only when it actually changes.
            if (visibility != binding.errorContainer.base.visibility) {
                binding.errorContainer.base.visibility = visibility
            }
        }

        // Manual Internet Connection retry
        binding.errorContainer.tryAgainButton.setOnClickListener {
            // Retry runs in the lifecycle scope, so it is cancelled if the activity is destroyed.
            lifecycle.coroutineScope.launch {
                retryInternetConnection(this@HomeActivity)
            }
        }
    }

    fun viewNotifications() {
        TagManager.tagEvent(
            TagManager.Events.openNotifications, Bundle(), TagManager.SourceElements.notificationsNavigationButton
        )
        val intent = Intent(this@HomeActivity, NotificationsActivity::class.java)
        startActivity(intent)
    }

    /**
     * A non-null delta adjusts the cart count, and the badge follows through observeCart. The cart
     * fragment reloads only if it has been built.
     */
    fun reloadCart(delta: Int? = null) {
        if (delta != null) {
            viewModel.incrementNumberOfItemsInCart(delta)
        }
        (cartFragment)?.onActiveReloading()
    }

    fun navigateToUrlInHome(url: String) {
        // Goes straight to the view model, so unlike setCurrentTab no tab analytics event is sent.
        viewModel.setCurrentTab(HomeActivityTabs.Home, url = url)
    }

    fun observeChangeVersion() {
        // A non-null transition starts TransitionActivity with that data and finishes this screen,
        // so it is not left in the back stack.
        viewModel.changeVersion.observe(this@HomeActivity) { transitionData ->
            if (transitionData != null) {
                val intent = Intent(
                    this@HomeActivity, TransitionActivity::class.java
                ).apply {
                    putExtra("transitionData", transitionData)
                }
                startActivity(intent)
                finish()
            }
        }
    }
}
