/*
 * Backs a checkout-cart web view screen by keeping its loading, error, connectivity,
 * last-requested URL and version-change state in LiveData tied to SavedStateHandle, so the values
 * survive process recreation. It also handles callbacks from the page through a
 * MagentoV2JavaScriptInterface that is created with this ViewModel as its handler. The screen
 * passes URLs to startLoadingURL, which turns loading on and records the URL unless the ignore
 * flag is set, and the page's onPageLoad callback turns loading off again. Actions triggered by
 * the page open the Play Store, external http(s) links or share sheets through the application
 * context, and any failures are sent to Crashlytics. Network reachability is polled by
 * collectInternetConnection for as long as its caller's coroutine runs.
 */
package com.belravex.android.v2.features.checkoutcart.presentation

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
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

class CheckoutCartViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    @Named("GetSessionUseCase") val getSessionUseCase: GetSessionUseCaseContract,
    @Named("GetSelectedCountryUseCase") val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("GetHelpCenterURLUseCase") val getHelpCenterURLUseCase: GetHelpCenterURLUseCaseContract
) : AndroidViewModel(application), MagentoV2JavaScriptInterface.WebActionHandler {

    /**
     * Because this ViewModel is passed as the WebActionHandler, every page callback below is
     * delivered to this object; the screen attaches this instance to its web view.
     */
    val magentoV2JavaScriptInterface = MagentoV2JavaScriptInterface(this)

    /**
     * Falls back to true when saved state holds no value, and nothing in this class changes it.
     */
    private val _canSwipeToRefresh = savedStateHandle.getLiveData(CAN_SWIPE_TO_REFRESH, true)
    val canSwipeToRefresh: LiveData<Boolean> = _canSwipeToRefresh

    /**
     * Only startLoadingURL writes this, so it always holds the most recent URL that was accepted
     * there.
     */
    private val _lastUrlRequested: MutableLiveData<String?> = savedStateHandle.getLiveData(LAST_URL_REQUESTED, null)
    val lastUrlRequested: LiveData<String?> = _lastUrlRequested

    /**
     * While this is true, startLoadingURL drops every request, not just one, until
     * setIgnoreNextRequest(false) runs.
     */
    private val _ignoreNextUrlRequest: MutableLiveData<Boolean> = savedStateHandle.getLiveData(IGNORE_NEXT_REQUEST, false)

    private val _error: MutableLiveData<String?> = savedStateHandle.getLiveData(ERROR, null)
    val error: LiveData<String?> = _error

    /**
     * Marked internal rather than private, so other code in the same module can write it directly.
     */
    internal val _hasInternetConnection = savedStateHandle.getLiveData(HAS_INTERNET_CONNECTION, true)
    val hasInternetConnection: LiveData<Boolean> = _hasInternetConnection

    /**
     * Starts as true, so a freshly created screen shows loading until onPageLoad or stopLoading
     * sets it to false.
     */
    private val _loading: MutableLiveData<Boolean> = savedStateHandle.getLiveData(LOADING, true)
    val loading: LiveData<Boolean> = _loading

    val context: Application
        get() = getApplication()

    /**
     * Stored in the SavedStateHandle next to the other keys; getWebViewState returns null when
     * nothing has been saved yet.
     */
    fun saveWebViewState(state: Bundle) {
        savedStateHandle[WEB_VIEW_STATE] = state
    }

    fun getWebViewState(): Bundle? {
        return savedStateHandle[WEB_VIEW_STATE]
    }

    fun setError(error: String) {
        // The write is launched on viewModelScope so the LiveData setter runs on the main thread
        // even when this is called from another thread.
        viewModelScope.launch {
            _error.value = error
        }
    }

    /**
     * Obtiene el url de help center y lo entrega al callback.
     */
    fun getHelpCenterUrl(callback: (HelpCenterURL?) -> Unit) {
        // Runs on IO, so the callback is also invoked off the main thread and callers must switch
        // threads before touching UI.
        viewModelScope.launch(Dispatchers.IO) {
            // If there is no country or no session, the coroutine returns and the callback is
            // never called at all, not even with null.
            val countryCode = getSelectedCountryUseCase.execute().getOrNull()?.countryCode ?: return@launch
            val session = getSessionUseCase.execute(GetSessionInputParam(countryCode))
                    .getOrNull()?.session ?: return@launch

            // The callback receives null when the help center use case fails.
            callback(getHelpCenterURLUseCase.execute(GetHelpCenterURLUseCaseInputParam(countryCode, session)).getOrNull())
        }
    }

    fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }

    fun startLoadingURL(url: String) {
        // Blank input such as "  " is rejected before any state or cookie is touched.
        if (url.trim().isEmpty()) {
            return
        }
        // A null flag counts as false, so requests go through.
        if (_ignoreNextUrlRequest.value == true) {
            return
        }
        viewModelScope.launch {
            _loading.value = true
            _lastUrlRequested.value = url
            // The cookie is set against the requested URL, with path / so that it covers every
            // path on that site.
            CookieManager.getInstance().setCookie(url, "appView=cookie_value; path=/")
        }
    }

    fun setIgnoreNextRequest(ignoreNextRequest: Boolean = true) {
        viewModelScope.launch {
            _ignoreNextUrlRequest.value = ignoreNextRequest
        }
    }

    /**
     * Reads the value directly, so right after setIgnoreNextRequest is called from a background
     * thread this can still return the old value until the launched write runs.
     */
    fun shouldIgnoreNextRequest(): Boolean {
        return _ignoreNextUrlRequest.value ?: false
    }

    /**
     * Verifica la disponibilidad del servicio para realizar conexiones de red.
     */
    suspend fun checkInternetConnection(url: String? = null): Boolean =
            withContext(Dispatchers.IO) {
                // A null url falls back to a fixed address, and a failed check counts as having no
                // connection because of getOrDefault(false).
                val hasInternetConnection = isInternetConnectionAvailable(url
                        ?: "https://google.com/").getOrDefault(false)
                // This block runs on IO, so the LiveData write is handed to a main-thread
                // coroutine, and the Boolean is returned without waiting for that write.
                viewModelScope.launch {
                    _hasInternetConnection.value = hasInternetConnection
                }
                hasInternetConnection
            }

    /**
     * Checks the connection every 15 seconds until the calling coroutine is cancelled.
     */
    suspend fun collectInternetConnection() {
        // The first check runs immediately and then every 15000 ms; the loop ends only when
        // cancellation reaches delay.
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

    /**
     * Passes web analytics events on to TagManager unchanged.
     */
    override fun tagAnalyticsEvent(eventName: String, param: Map<String, String>) {
        TagManager.tagAnalyticsWebEvent(eventName, param)
    }

    @Throws(JSONException::class)
    override fun tagEmarsysEvent(eventName: String, param: Map<String, String>) {
        TagManager.tagEmarsysWebEvent(eventName, param)
    }


    /**
     * The value is ignored; the flush writes pending cookie changes to storage.
     */
    override fun onPopUpBelraVexCookieUpdated(value: Boolean?) {
        CookieManager.getInstance().flush()
    }

    override fun onTokenUpdated(token: String?) {
    }

    override fun onCartItemsUpdated(items: Int?) {
    }

    /**
     * Se ingresó al flujo de login con Google en la versión web.
     */
    override fun onGoogleLoginSelected() {
    }

    /**
     * Se ingresó al flujo de login con Facebook en la versión web.
     */
    override fun onFacebookLoginSelected() {
    }

    override fun openHelpCenter() {
    }

    override fun openPlaystoreApp() {
        // The outer catch also covers the case where the web fallback itself fails to start.
        try {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            }
            // If no app handles the market: URI, the exception is recorded and the same listing is
            // opened as a web URL instead.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Firebase.crashlytics.recordException(e)
                context.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onExternalWebsite(url: String?) {
        try {
            // A null url returns before parsing. Only http and https pass the scheme check,
            // compared case-insensitively so "HTTPS" is accepted; every other scheme is dropped
            // silently.
            val uri = Uri.parse(url ?: return)
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            if (scheme != "http" && scheme != "https") return
            // The BROWSABLE category limits the targets to activities that declare they can be
            // opened from links.
            val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onExternalTextShare(messageAndTitle: String?) {
        if (messageAndTitle == null) return
        try {
            // The first parsed element is the text and the second is the chooser title; if there
            // are fewer than two, destructuring throws and the catch records the error.
            val (message, title) = ParseStringifiedJSParams.toTypedArray(messageAndTitle)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
            sendIntent.type = "text/plain"
            context.startActivity(Intent.createChooser(sendIntent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onExternalSpecificAppTextShare(appMessageAndTitle: String?) {
        if (appMessageAndTitle == null) return
        try {
            // Expects three elements in this order: the search key, the message and the chooser
            // title.
            val (searchKey, message, title) = ParseStringifiedJSParams.toTypedArray(appMessageAndTitle)
            val launcherIntent = Intent(Intent.ACTION_SEND)
                    .addCategory(Intent.CATEGORY_DEFAULT)
            launcherIntent.type = "text/plain"
            val packageManager: PackageManager = context.packageManager
            // From TIRAMISU onward, the query uses the flags object with MATCH_DEFAULT_ONLY; older
            // versions pass 0 instead.
            val resInfos: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(launcherIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
            } else {
                @Suppress("DEPRECATION")
                packageManager.queryIntentActivities(launcherIntent, 0)
            }
            if (resInfos.isNotEmpty()) {
                for (info in resInfos) {
                    // A handler matches when its lowercased package name or activity class name
                    // contains searchKey. Only the first match is used, and if nothing matches, no
                    // share sheet appears.
                    if (info.activityInfo.packageName.lowercase(Locale.getDefault()).contains(searchKey)
                            || info.activityInfo.name.lowercase(Locale.getDefault()).contains(searchKey)) {
                        launcherIntent.putExtra(Intent.EXTRA_TEXT, message)
                        // Pinning the package limits the chooser to the app that matched.
                        launcherIntent.setPackage(info.activityInfo.packageName)
                        context.startActivity(Intent.createChooser(launcherIntent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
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
     * The page reports that it has finished loading, which clears the loading indicator.
     */
    override fun onPageLoad() {
        stopLoading()
    }

    /**
     * These strings are the SavedStateHandle keys, so renaming one drops any value already saved
     * under it.
     */
    companion object {
        const val LOADING = "LOADING"
        const val WEB_VIEW_STATE = "WEB_VIEW_STATE"
        const val CAN_SWIPE_TO_REFRESH = "CAN_SWIPE_TO_REFRESH"
        const val LAST_URL_REQUESTED = "LAST_URL_REQUESTED"
        const val HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION"
        const val IGNORE_NEXT_REQUEST = "IGNORE_NEXT_REQUEST"
        const val ERROR = "ERROR"
    }

    /**
     * Stored under its own literal key, which is not one of the companion constants.
     */
    private var _changeVersion: MutableLiveData<TransitionDataModel?> = savedStateHandle.getLiveData("CHANGE_VERSION", null)
    val changeVersion: LiveData<TransitionDataModel?> = _changeVersion

    /**
     * Parsing to JSONObject first makes malformed input throw a JSONException, which the catch
     * below handles; Gson then maps the text onto TransitionDataModel.
     */
    override fun onSetVersion(params: String) {
        try {
            // convertir string a json
            val json = JSONObject(params)

            // convertir json a objeto
            val result = Gson().fromJson<TransitionDataModel>(json.toString(), TransitionDataModel::class.java)

            // The change is emitted only when the version differs from the one stored for the
            // country; an equal version leaves changeVersion untouched.
            if (result.version != SessionStore.getCountryVersion()) {
                viewModelScope.launch {
                    _changeVersion.value = result
                }
            }
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
