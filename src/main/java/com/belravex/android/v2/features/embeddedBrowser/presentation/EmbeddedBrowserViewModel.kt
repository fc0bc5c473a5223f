/*
 * Backs an in-app web view screen by keeping its loading, error, connectivity, last requested URL
 * and swipe-to-refresh flags in LiveData backed by SavedStateHandle, so they survive process
 * recreation. It also acts as the handler behind a JavaScript bridge object, so page scripts can
 * trigger native actions. The screen calls startLoadingURL before navigating, and the page's load
 * callback clears the loading flag through onPageLoad. Connectivity is probed over the network on
 * the IO dispatcher, and results are posted back to LiveData through viewModelScope. Every intent
 * launched here uses the application context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseInputParam
import com.belravex.android.v2.commons.data.usecases.customer.HelpCenterURL
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.GetSessionInputParam
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract
import com.belravex.android.v2.commons.http.isInternetConnectionAvailable
import com.belravex.android.v2.commons.model.TransitionDataModel
import com.belravex.android.v2.commons.utils.ParseStringifiedJSParams
import com.belravex.android.v2.features.home.presentation.webview.MagentoV2JavaScriptInterface
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * A reusable WebView ViewModel to any webview.
 */
class EmbeddedBrowserViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("GetSessionUseCase") val getSessionUseCase: GetSessionUseCaseContract,
    @Named("GetSelectedCountryUseCase") val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("GetHelpCenterURLUseCase") val getHelpCenterURLUseCase: GetHelpCenterURLUseCaseContract
) : AndroidViewModel(application), MagentoV2JavaScriptInterface.WebActionHandler {

    /**
     * Each constant is a key into savedStateHandle, so changing a value means state saved under
     * the old key is no longer found on restore.
     */
    companion object {
        const val LAST_URL_REQUESTED = "LAST_URL_REQUESTED"
        const val HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION"
        const val ERROR = "ERROR"
        const val LOADING = "LOADING"
        const val IGNORE_NEXT_REQUEST = "IGNORE_NEXT_REQUEST"
        const val CAN_SWIPE_TO_REFRESH = "CAN_SWIPE_TO_REFRESH"
        const val WEB_VIEW_STATE = "WEB_VIEW_STATE"
    }

    /**
     * Defaults to true, so swipe-to-refresh is enabled on first creation; nothing in this class
     * writes it afterwards.
     */
    private val _canSwipeToRefresh = savedStateHandle.getLiveData(CAN_SWIPE_TO_REFRESH, true)
    val canSwipeToRefresh: LiveData<Boolean> = _canSwipeToRefresh

    private val _lastUrlRequested = savedStateHandle.getLiveData<String?>(LAST_URL_REQUESTED, null)
    val lastUrlRequested: LiveData<String?> = _lastUrlRequested

    /**
     * Written by setIgnoreNextRequest and read by startLoadingURL; while it is true every
     * startLoadingURL call is dropped, because nothing here resets it automatically.
     */
    private val _ignoreNextUrlRequest = savedStateHandle.getLiveData(IGNORE_NEXT_REQUEST, false)

    private val _error = savedStateHandle.getLiveData<String?>(ERROR, null)
    val error: LiveData<String?> = _error

    /**
     * Written only from checkInternetConnection; it defaults to true, so the screen treats itself
     * as online until the first probe finishes.
     */
    internal val _hasInternetConnection = savedStateHandle.getLiveData(HAS_INTERNET_CONNECTION, true)
    val hasInternetConnection: LiveData<Boolean> = _hasInternetConnection

    /**
     * Starts true so progress shows before the first page arrives; only stopLoading clears it, and
     * onPageLoad is what calls stopLoading.
     */
    private val _loading = savedStateHandle.getLiveData(LOADING, true)
    val loading: LiveData<Boolean> = _loading

    /**
     * Stays null until onSetVersion receives a version that differs from the one in SessionStore.
     */
    private var _changeVersion: MutableLiveData<TransitionDataModel?> =
        savedStateHandle.getLiveData("CHANGE_VERSION", null)
    val changeVersion: LiveData<TransitionDataModel?> = _changeVersion

    /**
     * Used to store web view state like scrolling position or page position
     */
    fun saveWebViewState(state: Bundle) {
        // The Bundle lives in SavedStateHandle, so it must hold only types a saved-state Bundle
        // accepts; getWebViewState returns null if nothing was saved.
        savedStateHandle[WEB_VIEW_STATE] = state
    }

    fun getWebViewState(): Bundle? {
        return savedStateHandle[WEB_VIEW_STATE]
    }

    /**
     * Built with this view model as its handler, so calls from page scripts land in the override
     * methods below.
     */
    val magentoV2JavaScriptInterface = MagentoV2JavaScriptInterface(this)

    val context: Application
        get() = getApplication()

    /**
     * The assignment goes through viewModelScope so LiveData.value is set on the main thread as
     * setValue requires; callers on other threads work, but the change is not visible
     * synchronously.
     */
    fun setError(error: String) {
        viewModelScope.launch {
            _error.value = error
        }
    }

    /**
     * Runs three dependent lookups in order on IO: the country, then the session for that
     * country's code, then the URL built from both. A missing country or session returns early and
     * the callback is never invoked, while a failed URL lookup calls it with null. The callback
     * runs on the IO thread.
     */
    fun getHelpCenterUrl(callback: (url: HelpCenterURL?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val selectedCountry = getSelectedCountryUseCase.execute().getOrNull()
            val countryCode = selectedCountry?.countryCode ?: return@launch

            val session = getSessionUseCase.execute(
                GetSessionInputParam(countryCode)
            ).getOrNull()?.session ?: return@launch

            val url = getHelpCenterURLUseCase.execute(
                GetHelpCenterURLUseCaseInputParam(
                    countryCode = countryCode,
                    session = session
                )
            ).getOrNull()

            callback(url)
        }
    }

    fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }

    /**
     * Blank or whitespace-only input such as "  " is dropped before any state changes.
     */
    fun startLoadingURL(url: String) {
        if (url.trim().isEmpty()) {
            return
        }

        // Ignore URL if we have a defer request to ignore
        if (_ignoreNextUrlRequest.value == true) {
            return
        }

        // The cookie is scoped to the given URL with path "/", so the web view's cookie store
        // sends it with requests to any path on that host.
        viewModelScope.launch {
            _loading.value = true
            _lastUrlRequested.value = url

            /**
             * This allows that any we can inject any cookies to our current web view session
             */
            CookieManager.getInstance().setCookie(url, "appView=cookie_value; path=/")
        }
    }

    /**
     * Defaults to true; pass false to let startLoadingURL accept URLs again.
     */
    fun setIgnoreNextRequest(ignoreNextRequest: Boolean = true) {
        viewModelScope.launch {
            _ignoreNextUrlRequest.value = ignoreNextRequest
        }
    }

    /**
     * Reads the current value synchronously, so a value set from a background thread may not be
     * visible yet, because the setter posts through launch.
     */
    fun shouldIgnoreNextRequest(): Boolean {
        return _ignoreNextUrlRequest.value ?: false
    }

    /**
     * By default we are going to use google connection just to determine if we have internet connection or not.
     */
    suspend fun checkInternetConnection(
        url: String? = null
    ): Boolean {
        // The probe runs on IO, and any failure counts as offline through getOrDefault(false). The
        // Boolean is returned directly while the LiveData update is launched separately, so
        // callers can get the result before observers do.
        return  withContext(Dispatchers.IO) {
            val currentUrl = url ?: "https://google.com/"
            val hasInternetConnection = isInternetConnectionAvailable(currentUrl).getOrDefault(false)
            viewModelScope.launch {
                _hasInternetConnection.value = hasInternetConnection
            }

            hasInternetConnection
        }
    }

    /**
     * Checks the connection every 15 seconds until the calling coroutine is cancelled.
     */
    suspend fun observeInternetConnection() {
        // Loops until the caller's coroutine is cancelled, which delay lets happen. Each pass
        // probes the default URL and then waits 15000 ms, so a lost connection shows up within
        // about 15 s plus the probe time.
        while (true) {
            checkInternetConnection()
            delay(15000)
        }
    }

    fun stopLoading() {
        viewModelScope.launch {
            _loading.value = false
        }
    }

    // Web view actions

    override fun onCartItemsUpdated(items: Int?) {

    }

    override fun onFacebookLoginSelected() {

    }

    override fun onGoogleLoginSelected() {

    }

    override fun onTokenUpdated(token: String?) {

    }

    override fun openHelpCenter() {

    }

    /**
     * Forwards the bridge event unchanged to TagManager; the next override does the same for its
     * own TagManager method.
     */
    override fun tagAnalyticsEvent(eventName: String, param: Map<String, String>) {
        TagManager.tagAnalyticsWebEvent(eventName, param)
    }

    @Throws(JSONException::class)
    override fun tagEmarsysEvent(eventName: String, param: Map<String, String>) {
        TagManager.tagEmarsysWebEvent(eventName, param)
    }

    /**
     * The flag value is not used; any update just makes CookieManager persist its current cookies.
     */
    override fun onPopUpBelraVexCookieUpdated(value: Boolean?) {
        CookieManager.getInstance().flush()
    }

    override fun openPlaystoreApp() {
        try {
            // NEW_TASK is required because startActivity is called on the application context
            // rather than an Activity, and NO_HISTORY keeps the store screen off the back stack.
            val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            // The market: scheme needs an installed store app to handle it; without one,
            // startActivity throws ActivityNotFoundException.
            val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(flags)
            try {
                context.startActivity(intent)

            } catch (e: ActivityNotFoundException) {
                // After recording the error, this opens the web store page for the same package
                // name; if that launch also fails, the outer catch records it.
                Firebase.crashlytics.recordException(e)

                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Any failure, including having no app that handles the URL, is recorded rather than thrown
     * back to the bridge.
     */
    override fun onExternalWebsite(url: String?) {
        try {
            val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(myIntent)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onExternalTextShare(messageAndTitle: String?) {
        if (messageAndTitle == null) {
            return
        }

        try {
            // Expects a stringified array holding the message at index 0 and the chooser title at
            // index 1; with fewer elements the indexing throws, and the catch below records it.
            val jsonParams = ParseStringifiedJSParams.toTypedArray(messageAndTitle)
            val message = jsonParams[0]
            val title = jsonParams[1]

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, message)
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onExternalSpecificAppTextShare(appMessageAndTitle: String?) {
        if (appMessageAndTitle == null) {
            return
        }
        try {
            // Index 0 is a fragment of the target app's package or activity name, index 1 the
            // message and index 2 the chooser title.
            val jsonParams = ParseStringifiedJSParams.toTypedArray(appMessageAndTitle)
            val androidPackageName = jsonParams[0]
            val message = jsonParams[1]
            val title = jsonParams[2]

            val sendIntent: Intent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"

            // Android 13 added the ResolveInfoFlags overload, so the platform version decides
            // which flag type is passed.
            @Suppress("DEPRECATION")
            val resInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.packageManager.queryIntentActivities(
                    sendIntent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                ) else context.packageManager.queryIntentActivities(
                    sendIntent,
                    0
                )

            if (resInfo.isNotEmpty()) {
                for (info in resInfo) {
                    // A case-sensitive substring test against the lowercased package and activity
                    // names: a fragment "chat" matches the package "com.example.chat". The first
                    // matching app wins because of the break. If none match, nothing is launched
                    // and nothing is recorded.
                    if (info.activityInfo.packageName.lowercase(Locale.getDefault())
                            .contains(androidPackageName) || info.activityInfo.name.lowercase(
                            Locale.getDefault()
                        ).contains(androidPackageName)
                    ) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                        // setPackage limits the chooser to the matched app's own targets.
                        sendIntent.setPackage(info.activityInfo.packageName)
                        context.startActivity(Intent.createChooser(sendIntent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onChooseMobileDNIImage(imageType: String?) {
        TODO("Not yet implemented")
    }

    override fun onSubmitMobileDNIImages() {
        TODO("Not yet implemented")
    }

    /**
     * The page's load signal ends the loading state that startLoadingURL began.
     */
    override fun onPageLoad() {
        stopLoading()
    }

    override fun onSetVersion(params: String) {
        try {
            // Parsing with JSONObject first turns malformed params into a JSONException before
            // Gson maps the text to TransitionDataModel.
            val jsonObj = JSONObject(params)
            val transitionDataModel =
                Gson().fromJson(jsonObj.toString(), TransitionDataModel::class.java)

            // Only a version different from the stored country version is posted. An equal version
            // leaves changeVersion untouched, so observers are not notified.
            if (transitionDataModel.version != SessionStore.getCountryVersion()) {
                viewModelScope.launch {
                    _changeVersion.value = transitionDataModel
                }
            }
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
