/*
 * Shows the launch screen with a fading logo, then picks the next screen. onCreate checks that a
 * WebView can be created, and if not closes the task once the animation window ends; otherwise it
 * stores any push notification carried by the launch intent and asks the view model for its
 * initial load. onResume requests notification permission on Android 13 and later. Once that flow
 * ends or is skipped, observeLoading waits for loading to turn false and then routes to force
 * update, a store home screen or the landing screen. Both waits measure from startUpTime, so the
 * splash stays up at least AUTO_HIDE_DELAY_MILLIS overall.
 */
package com.belravex.android.v2.features.splash.presentation

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.BuildConfig
import com.belravex.android.R
import com.belravex.android.databinding.ActivitySplashBinding
import com.belravex.android.util.SessionStore
import com.belravex.android.util.emarsys.Notification
import com.belravex.android.v1.activities.MainActivity
import com.belravex.android.v2.base.extensions.URLUtils
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.LandingConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.features.forceupdate.presentation.ForceUpdateActivity
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.landing.presentation.LandingActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: ActivitySplashBinding

    private val viewModel: SplashActivityViewModel by viewModels()

    /**
     * Set once in onCreate. waitUntilAnimationFinishes measures elapsed time from it, so a wait
     * that starts later delays less.
     */
    private var startUpTime = 0L

    companion object {
        const val TAG = "SplashActivity"
        /**
         * Minimum splash time in milliseconds, counted from startUpTime. It equals the logo fade
         * duration, so the next screen appears after the fade completes.
         */
        const val AUTO_HIDE_DELAY_MILLIS = 2000
    }
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. The result is recorded as a Crashlytics key, and loading observation
     * then starts whether or not the permission was granted.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Firebase.crashlytics.setCustomKey(Manifest.permission.POST_NOTIFICATIONS, isGranted)
            observeLoading()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken first so the minimum display time also covers inflation and the WebView check.
        startUpTime = System.currentTimeMillis()

        binding = ActivitySplashBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val ivLogo = findViewById<AppCompatImageView>(R.id.logo)

        Glide.with(this).load(R.drawable.logo).into(ivLogo)

        // Fades the logo from transparent to opaque over the same 2000 ms as
        // AUTO_HIDE_DELAY_MILLIS.
        val animation: ObjectAnimator = ObjectAnimator.ofFloat(binding.logo, "alpha", 0f, 1f)
        animation.duration = 2000 // milliseconds
        animation.start()

        // Log some activity state here for debugging
        Log.d(TAG, "onCreate.savedInstanceState: $savedInstanceState")
        Log.d(TAG, "intent.extras: ${intent.extras}")

        // Check for WebView availability
        if (!isWebViewAvailable()) {
            // Show a toast message and exit the activity
            showToast(R.string.no_webview_short, Toast.LENGTH_LONG)

            // The wait runs on IO and then switches to Main for finishAffinity, which also
            // finishes activities below this one in the task that share its affinity.
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                // We don't have WebView in the device
                // just wait for loading animation to end
                // and then finish the activity.
                waitUntilAnimationFinishes()
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    finishAffinity()
                }
            }

            // Returning here skips notification handling and initialLoad.
            return
        }

        var pushNotificationModel : PushNotificationModel? = null
        // The typed getParcelableExtra overload exists only from Android 13; older versions use
        // the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pushNotificationModel = intent.getParcelableExtra("NOTIFICATION_OBJECT", PushNotificationModel::class.java)
        } else {
            pushNotificationModel = intent.getParcelableExtra("NOTIFICATION_OBJECT")
        }

        // When no parcelable was attached under NOTIFICATION_OBJECT, the intent itself is parsed
        // by Notification.formatNotification.
        if(pushNotificationModel == null){
            pushNotificationModel = Notification.formatNotification(intent)
        }
        Log.i("receivedPushNotification", "receivedPushNotification  $pushNotificationModel")

        // Only a found notification is stored, so a plain launch leaves any existing pending
        // notification untouched.
        if(pushNotificationModel != null ){
            processPendingNotifications(pushNotificationModel)
        }

        // Starts the load whose loading LiveData observeLoading waits on; its landingConfiguration
        // and selectedCountry values decide the route.
        viewModel.initialLoad()
    }

    /**
     * Turns a VIEW deep link into a pending openUrlInHome notification with a random id, so the
     * store screen opened next can handle it like a push. It is called only after the store
     * openers save the deep-link base URL, because handleIncomingURL returns null until that value
     * exists.
     */
    private fun handleIntentAction() {
        if (intent?.action == Intent.ACTION_VIEW) {
            val url = getIntent().getData()
            if (url != null) {
                val newURL = handleIncomingURL(url)
                // A null result becomes an empty string, and an empty string stores nothing.
                val notificationIngress =  newURL ?: ""
                if(notificationIngress.isNotEmpty() ){
                    SessionStore.setPendingNotification(
                        PushNotificationModel.with(
                            UUID.randomUUID().toString(), null, null, null,
                            notificationIngress, "openUrlInHome")
                    )
                }
            }
        }
    }

    /**
     * Rebuilds an incoming link on the country's deep-link base by joining the extracted path and
     * query onto it with URLUtils.join. A missing or empty base returns null before any matching.
     * The first branch whose text matches decides the result, so a null slug there returns null
     * without trying the later branches.
     */
    private fun handleIncomingURL(url: Uri): String? {
        val deepLinkBaseUrl: String? = SessionStore.getCountryDeepLinkBaseUrl()
        if (deepLinkBaseUrl  == null || deepLinkBaseUrl.isEmpty()) {
            return  null
        }
        if (url.toString().contains("/product/")) {
            val slug = extractPDPPath(url, "product")
            if (slug != null) {
                return URLUtils.join(deepLinkBaseUrl, slug)
            }
            return null
        }
        if (url.toString().contains("")) {
            val slug = extractPDPPath(url, "")
            if (slug != null) {
                return URLUtils.join(deepLinkBaseUrl, slug)
            }
            return null
        }
        if (url.toString().contains("/producto")) {
            val slug = extractPDPPath(url, "producto")
            if (slug != null) {
                return URLUtils.join(deepLinkBaseUrl, slug)
            }
            return null
        }
        if (url.toString().contains("/e-product")) {
            val slug = extractPDPPath(url, "e-product")
            if (slug != null) {
                return URLUtils.join(deepLinkBaseUrl, slug)
            }
            return null
        }
        return null
    }

    /**
     * The elements of parts from the first one equal to starting through the end are joined with
     * slashes, prefixed with / and followed by ? and the encoded query. For example, parts [es,
     * product, shoe] with starting product and query s=1 give /product/shoe?s=1, and with no query
     * /product/shoe?. A null path or no matching element returns null.
     */
    private fun extractPDPPath(url: Uri, starting: String): String? {
        val encodedPath = url.encodedPath ?: return null
        val parts = encodedPath.trim(*charArrayOf()).split(*charArrayOf())
        // we expect something like: xx/product/y?s
        // where xx is optional, y is mandatory.
        var startIndex = parts.indexOf(starting)
        if (startIndex == -1) return null
        val productURL = parts.subList(startIndex, parts.size).joinToString("/")
        val query = url.encodedQuery ?: ""
        return "/$productURL?$query"
    }

    /**
     * Counts the WebView as usable only when the system feature is declared, a current WebView
     * package exists and is enabled, and a WebView can be constructed. Any exception in these
     * steps makes it return false.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun isWebViewAvailable(): Boolean {
        // Check if the device has a WebView feature
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            return false
        }

        try {
            // Try to create a CookieManager instance
            val cookieManager = CookieManager.getInstance()

            // Try to get the current WebView package
            val webViewPackageInfo = WebView.getCurrentWebViewPackage()
            if (webViewPackageInfo == null) {
                return false
            }

            // Check if the WebView package is enabled
            val applicationInfo = webViewPackageInfo.applicationInfo
            if (!applicationInfo.enabled) {
                return false
            }

            val tempWebView = WebView(this)
            // command to check if WebView is available
            tempWebView.loadUrl("https://images.shop.example/landing_configuration.json")
        } catch (e: Exception) {
            return false
        }

        return true
    }

    /**
     * Runs on every resume, including the return from the system permission dialog. When a request
     * or the rationale dialog is shown, the launcher callback or the dialog's cancel listener
     * starts loading instead.
     */
    override fun onResume() {
        super.onResume()
        val isAsking = askNotificationPermission()
        if( !isAsking ){
            observeLoading()
        }
        TagManager.tagScreenView(TagManager.ScreenName.Splash,  javaClass.canonicalName)
    }

    private fun processPendingNotifications(pushNotification : PushNotificationModel) {
        Log.i("receivedPushNotification", "receivedPushNotification  ${pushNotification.localId}")
        Log.i(TAG, "storing push notification ${pushNotification.localId}")
        viewModel.storeNotificationObject(pushNotification)
        SessionStore.setPendingNotification(pushNotification)
    }

    private fun observeLoading() {
        // onResume calls this again after the permission dialog or any later resume: the one
        // observer already there starts the next screen once.
        if (viewModel.loading.hasObservers()) return
        // Only a false emission routes; true and null are ignored. After padding to the minimum
        // splash time, both configurations must be present to reach the version checks; otherwise
        // landing opens.
        viewModel.loading.observe(this) { loading ->
            if (loading == false) {
                // The wait runs on IO, and routing returns to Main because it reads LiveData
                // values and starts activities.
                lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    waitUntilAnimationFinishes()
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        val landingConfig = viewModel.landingConfiguration.value
                        val countryConfig = viewModel.selectedCountry.value

                        if (countryConfig != null && landingConfig != null) {
                            checkForForceUpdate(landingConfig, countryConfig)
                        } else {
                            openLanding()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("UseKtx")
    fun checkForForceUpdate(
        landingConfiguration: LandingConfigurationModel,
        selectedCountry: CountryConfigurationModel
    ) {

        val storeVersion = selectedCountry.getVersion()

        // A minimum Android build number takes priority. With minBuildNumber 120 and VERSION_CODE
        // 115 the force-update screen opens whatever the store version, and a null minimum skips
        // this check.
        val minBuildNumber: Int? = landingConfiguration.app.minBuildNumber?.android

        if (minBuildNumber != null && BuildConfig.VERSION_CODE < minBuildNumber) {
            showForceUpdate()
        } else if (storeVersion.version == "") {
            openMagentoV1(selectedCountry)
        } else if (storeVersion.version == "") {
            openMagentoV2(selectedCountry)
        } else {
            openLanding()
        }
    }

    /**
     * finish removes only the splash, unlike openLanding's finishAffinity.
     */
    private fun showForceUpdate() {
        startActivity(Intent(this, ForceUpdateActivity::class.java))
        finish()
    }

    /**
     * Suspends for whatever is left of the two seconds since startUpTime. Called 500 ms after
     * onCreate it delays 1500 ms; called at 2500 ms it returns at once.
     */
    suspend fun waitUntilAnimationFinishes() {
        val dt = System.currentTimeMillis() - startUpTime
        if (dt < AUTO_HIDE_DELAY_MILLIS) {
            delay(AUTO_HIDE_DELAY_MILLIS - dt)
        }
    }

    /**
     * Posts to the UI thread so it can be called from the IO coroutine too, and uses the
     * application context.
     */
    private fun showToast(messageId: Int, duration: Int) {
        runOnUiThread {
            Toast.makeText(applicationContext, messageId, duration).show()
        }
    }

    /**
     * An invalid country falls back to landing. Otherwise the store is tagged in Crashlytics and
     * saved to SessionStore before handleIntentAction reads the deep-link base back. With debug
     * enabled the stored base URL is kept, while the GraphQL endpoint is still built from the
     * configured version URL.
     */
    private fun openMagentoV1(country: CountryConfigurationModel) {
        if (!country.isValid()) {
            openLanding()
            return
        }
        val version = country.getVersion()
        Firebase.crashlytics.setCustomKey("Store", country.countryCode)
        Firebase.crashlytics.setCustomKey("Store Version", version.version)
        Firebase.crashlytics.setCustomKey("Store URL", version.url)
        SessionStore.setCountryCode(country.countryCode)
        SessionStore.setCountryVersion(version.version, country.countryCode)
        if (!SessionStore.isDebugEnabled()) {
            SessionStore.setCountryBaseUrl(version.url)
        }
        SessionStore.setCountryDeepLinkBaseUrl(version.deepLinkUrl)
        SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(version.url, "/graphql"))

        handleIntentAction()

        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Follows the same steps as openMagentoV1, except that the base URL is always overwritten and
     * the next screen is HomeActivity.
     */
    private fun openMagentoV2(country: CountryConfigurationModel) {
        if (!country.isValid()) {
            openLanding()
            return
        }
        val version = country.getVersion()
        Firebase.crashlytics.setCustomKey("Store", country.countryCode)
        Firebase.crashlytics.setCustomKey("Store Version", version.version)
        Firebase.crashlytics.setCustomKey("Store URL", version.url)
        SessionStore.setCountryCode(country.countryCode)
        SessionStore.setCountryBaseUrl(version.url)
        SessionStore.setCountryDeepLinkBaseUrl(version.deepLinkUrl)
        SessionStore.setCountryVersion(version.version, country.countryCode)
        SessionStore.setCountryGraphQLEndpoint(String.makeAbsoluteUrl(version.url, "/graphql"))

        handleIntentAction()

        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Copies the incoming action and data so LandingActivity receives the deep link that launched
     * the splash, then finishAffinity closes this activity and those below it with the same
     * affinity.
     */
    fun openLanding() {
        val myIntent = Intent(this, LandingActivity::class.java)

        myIntent.action = intent?.action
        myIntent.data = intent?.data

        startActivity(myIntent)
        finishAffinity()
    }

    /**
     * Returns true when a permission request or the rationale dialog has started, so onResume
     * leaves observeLoading to those callbacks. Returns false when the permission is already
     * granted or the device runs below Android 13.
     */
    private fun askNotificationPermission(): Boolean {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // FCM SDK (and your app) can post notifications.
                return false
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // Explain to the user why the app requires this permission
                // before asking for it; cancelling the dialog continues without it.

                AlertDialog.Builder(this)
                    .setMessage(R.string.push_notifications_required)
                    .setCancelable(true)
                    .setOnCancelListener {
                        // Cancelling the rationale with back or an outside tap continues loading
                        // without requesting the permission.
                        observeLoading()
                    }
                    .setPositiveButton(R.string.btn_accept) { _, _ ->
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    .show()
            } else {
                // You can directly ask for the permission.
                // The registered ActivityResultCallback gets the result of this request.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

            }
            return true
        }
        return false
    }


}
