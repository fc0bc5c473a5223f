/*
 * Backs the home screen: each piece of screen state lives in a LiveData taken from the
 * SavedStateHandle, and public read-only views expose it to the UI. Country, session,
 * notifications, currency, cart and customer data are fetched through injected use cases in
 * Dispatchers.IO coroutines, and each result is then set on the main thread through a nested
 * viewModelScope.launch. As the JavaScript bridge's WebActionHandler, it turns web page calls into
 * LiveData signals or Android intents. Most loaders need the selected country, and usually a
 * session, to be set first, and they return early otherwise. A one-permit semaphore serialises
 * session reads and writes. Single sign-on runs syncSSOWithSession, then syncAccountPage or
 * finishSSO.
 */
package com.belravex.android.v2.features.home.presentation

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract
import com.belravex.android.v2.commons.data.usecases.configuration.CurrencyConfigurationGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerGraphQLAPIInputParam
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseInputParam
import com.belravex.android.v2.commons.data.usecases.customer.HelpCenterURL
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOInputParam
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsInputParam
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenUseCaseContract
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.GetSessionInputParam
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract
import com.belravex.android.v2.commons.data.usecases.session.SetSessionParam
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract
import com.belravex.android.v2.commons.model.BasicCustomerInfoModel
import com.belravex.android.v2.commons.model.CountryConfigurationModel
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SSOProvider
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.model.TransitionDataModel
import com.belravex.android.v2.commons.utils.ParseStringifiedJSParams
import com.belravex.android.v2.commons.webview.HostBoundJavaScriptInterface
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.home.presentation.webview.MagentoV2JavaScriptInterface
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class HomeActivityViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Named("ClearSessionUseCase")
    val clearSessionUseCase: ClearSessionUseCaseContract,
    @Named("SetSessionUseCase")
    val setSessionUseCase: SetSessionUseCaseContract,
    @Named("GetSessionUseCase")
    val getSessionUseCase: GetSessionUseCaseContract,
    @Named("GetSelectedCountryUseCase")
    val getSelectedCountryUseCase: GetSelectedCountryUseCaseContract,
    @Named("GetNotificationsUseCase")
    val getNotificationsUseCase: GetNotificationsUseCaseContract,
    @Named("GetBasicCustomerInfoUseCase")
    val getBasicCustomerInfoUseCase: GetBasicCustomerInfoUseCaseContract,
    @Named("RegisterNotificationsTokenUseCase")
    val registerNotificationsTokenUseCase: RegisterNotificationsTokenUseCaseContract,
    @Named("RegisterUserWithSSOUseCase")
    val registerUserWithSSOUseCase: RegisterUserWithSSOUseCaseContract,
    @Named("GetHelpCenterURLUseCase")
    val getHelpCenterURLUseCase: GetHelpCenterURLUseCaseContract,
    @Named("GetCurrencyConfigurationUseCase")
    val getCurrencyConfigurationUseCase: GetCurrencyConfigurationUseCaseContract,
    @Named("CurrencyLocalProvider")
    val currencyLocalProviderContract: CurrencyLocalProviderContract,
    @Named("GetCustomerCartUseCase")
    val getCustomerCartUseCase: GetCustomerCartUseCaseContract,
    @Named("GetCustomerEmarsysIDUseCase")
    val getCustomerEmarsysIDUseCase: GetCustomerEmarsysIDUseCaseContract
    ) :
    AndroidViewModel(application), MagentoV2JavaScriptInterface.WebActionHandler {

        // These values are published through signInResult. NONE is the start value and is restored
        // by clearSignInError. SYNC_SESSION_LOCAL_STORAGE follows a successful SSO registration.
        // SYNC_ACCOUNT_PAGE and SUCCESS_WITHOUT_RESET come from syncAccountPage and finishSSO.
        // GOOGLE_ERROR and FACEBOOK_ERROR report a failed registration for that provider.
        enum class SSOResult {
            NONE,
            SUCCESS_WITH_RESET,
            SUCCESS_WITHOUT_RESET,
            SYNC_SESSION_LOCAL_STORAGE,
            GOOGLE_ERROR,
            FACEBOOK_ERROR,
            SYNC_ACCOUNT_PAGE
        }

        // Most constants are SavedStateHandle keys, one for each LiveData below.
        // SIGN_IN_WITH_GOOGLE and SIGN_IN_WITH_FACEBOOK are instead the values stored in
        // shouldSignInWith, and syncSSOWithSession compares against them.
        companion object {
        const val TAG = "HomeActivity.ViewModel"
        const val BASIC_CUSTOMER_INFO = "BASIC_CUSTOMER_INFO"
        const val CURRENT_SESSION_ID = "CURRENT_SESSION_ID"
        const val CURRENT_TAB = "CURRENT_TAB"
        const val CURRENT_TAB_URL = "CURRENT_TAB_URL"
        const val FORCE_RELOAD_CURRENT_TAB = "FORCE_RELOAD_CURRENT_TAB"
        const val CAN_SWIPE_TO_REFRESH = "CAN_SWIPE_TO_REFRESH"
        const val NUMBER_OF_ITEMS_IN_CART = "NUMBER_OF_ITEMS_IN_CART"
        const val PUSH_NOTIFICATIONS_TOKEN = "PUSH_NOTIFICATIONS_TOKEN"
        const val PUSH_NOTIFICATIONS = "PUSH_NOTIFICATIONS"
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
        const val LOADING = "LOADING"
        const val LOCK_UI = "LOCK_UI"
        const val HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION"
        const val SIGN_IN_WITH = "SIGN_IN_WITH"
        const val SIGN_IN_WITH_GOOGLE = "SIGN_IN_WITH_GOOGLE"
        const val SIGN_IN_WITH_FACEBOOK = "SIGN_IN_WITH_FACEBOOK"
        const val SIGN_IN_WITH_RESULT = "SIGN_IN_WITH_RESULT"
        const val CURRENCY_CONFIGURATION = "CURRENCY_CONFIGURATION"
        const val SELECTED_CURRENCY = "SELECTED_CURRENCY"
        const val SHOULD_OPEN_HELP_CENTER = "SHOULD_OPEN_HELP_CENTER"
        const val CHANGE_VERSION = "CHANGE_VERSION"
    }

    // This is the Application, not an Activity, so every startActivity call below adds
    // FLAG_ACTIVITY_NEW_TASK; starting an activity from a non-Activity context without that flag
    // fails.
    val context: Application
        get() = getApplication()

    // The internal mutable holder lets other code in the module write the customer info directly,
    // while the UI only sees the read-only customerInfo view.
    internal val _customerInfo: MutableLiveData<BasicCustomerInfoModel?> =
        savedStateHandle.getLiveData(BASIC_CUSTOMER_INFO, null)
    val customerInfo: LiveData<BasicCustomerInfoModel?> = _customerInfo

    // Despite the key's name, this holds the whole SessionModel, not only its id;
    // loadStoredSession, setSession and the SSO methods are the writers.
    internal val _currentSession: MutableLiveData<SessionModel?> = savedStateHandle.getLiveData(CURRENT_SESSION_ID, null)
    val currentSession: LiveData<SessionModel?> = _currentSession
    // With a single permit, loadStoredSession and setSession cannot interleave their read, compare
    // and write of the session. Every exit path must release the permit, or later callers suspend
    // forever.
    private val currentSessionIdSemaphore = Semaphore(1)

    private val _currentTab: MutableLiveData<HomeActivityTabs> =
        savedStateHandle.getLiveData(CURRENT_TAB, HomeActivityTabs.Home)
    internal val currentTab: LiveData<HomeActivityTabs> = _currentTab

    // A non-null URL tells the tab host which page to open in the selected tab; clearCurrentTabUrl
    // resets it once it has been consumed.
    private val _currentTabUrl: MutableLiveData<String?> = savedStateHandle.getLiveData(CURRENT_TAB_URL, null)
    internal val currentTabUrl: LiveData<String?> = _currentTabUrl

    private val _forceReloadCurrentTab: MutableLiveData<Boolean?> =
        savedStateHandle.getLiveData(FORCE_RELOAD_CURRENT_TAB, false)

    internal val forceReloadCurrentTab: LiveData<Boolean?> = _forceReloadCurrentTab

    // This must stay below the three LiveData it combines, because property initialisers run in
    // declaration order and addSource would otherwise receive a null source.
    val currentTabReloadStatus: LiveData<TabReloadCombinedResult?> = initCurrentTabForceReloadLiveData()

    // A snapshot of tab, reload flag and URL, so an observer can act on all three in one callback.
    data class TabReloadCombinedResult(
        val tab: HomeActivityTabs,
        val reload: Boolean,
        val url: String?
    )

    // Any source change emits a full triple, with the other two read from their current values,
    // defaulting to Home and false when unset. setCurrentTab(Cart, true, u) writes url, reload and
    // tab in turn, so an active observer sees (old tab, old reload, u), then (old tab, true, u),
    // and finally (Cart, true, u).
    private fun initCurrentTabForceReloadLiveData(): MediatorLiveData<TabReloadCombinedResult?> {
        val result = MediatorLiveData<TabReloadCombinedResult?>()
        result.addSource(currentTab, Observer {
            result.value = TabReloadCombinedResult(it, forceReloadCurrentTab.value ?: false, currentTabUrl.value)
        })
        result.addSource(forceReloadCurrentTab, Observer {
            result.value = TabReloadCombinedResult(currentTab.value ?: HomeActivityTabs.Home, it ?: false, currentTabUrl.value)
        })
        result.addSource(currentTabUrl, Observer {
            result.value = TabReloadCombinedResult(
                currentTab.value ?: HomeActivityTabs.Home,
                forceReloadCurrentTab.value ?: false,
                it
            )
        })
        return result
    }

    private val _canSwipeToRefresh: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData(CAN_SWIPE_TO_REFRESH, true)
    val canSwipeToRefresh: LiveData<Boolean> = _canSwipeToRefresh
    private fun setCanSwipeToRefresh(canSwipe: Boolean) {
        // viewModelScope runs on the main dispatcher, so setting .value inside launch is allowed
        // even when the caller is on another thread.
        viewModelScope.launch {
            _canSwipeToRefresh.value = canSwipe
        }
    }

    private val _numberOfItemsInCart: MutableLiveData<Int> = savedStateHandle.getLiveData(NUMBER_OF_ITEMS_IN_CART, 0)
    val numberOfItemsInCart: LiveData<Int> = _numberOfItemsInCart
    // The equality check reads the current value right away, but the write is queued on the main
    // thread. With 3 items, a call with 3 returns early, and a call with 5 schedules the update.
    private fun setNumberOfItemsInCart(value: Int) {
        val currentValue = _numberOfItemsInCart.value
        if (currentValue != null) {
            if (value == currentValue) return;
        }
        viewModelScope.launch {
            _numberOfItemsInCart.value = value
        }
    }

    private val _pushNotificationsToken: MutableLiveData<String?> =
        savedStateHandle.getLiveData(PUSH_NOTIFICATIONS_TOKEN, null)
    val pushNotificationsToken: LiveData<String?> = _pushNotificationsToken

    // Defaults to an empty list, never null, so observers can iterate without a check;
    // loadPushNotifications also maps a failure to an empty list.
    internal val _pushNotifications: MutableLiveData<List<PushNotificationModel>> =
        savedStateHandle.getLiveData(PUSH_NOTIFICATIONS, listOf())
    val pushNotifications: LiveData<List<PushNotificationModel>> = _pushNotifications

    internal val _selectedCountry: MutableLiveData<CountryConfigurationModel?> =
        savedStateHandle.getLiveData(SELECTED_COUNTRY, null)
    val selectedCountry: LiveData<CountryConfigurationModel?> = _selectedCountry

    // Starts as true, so the screen shows loading until stopLoading runs, from initialLoad or from
    // the page's onPageLoad.
    internal val _loading: MutableLiveData<Boolean> = savedStateHandle.getLiveData(LOADING, true)
    val loading: LiveData<Boolean> = _loading

    internal val _lockUI: MutableLiveData<Boolean> = savedStateHandle.getLiveData(LOCK_UI, false)
    val lockUI: LiveData<Boolean> = _lockUI

    // Assumed true until checkInternetConnection reports otherwise.
    internal val _hasInternetConnection: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData(HAS_INTERNET_CONNECTION, true)
    val hasInternetConnection: LiveData<Boolean> = _hasInternetConnection

    // The bridge receives this ViewModel as its handler, so each web callback below runs on this
    // instance and updates its LiveData.
    val magentoV2JavaScriptInterface = MagentoV2JavaScriptInterface(this)

    /** A tab WebView's window.Android: the pages of the selected store's host reach the bridge above. */
    fun storePagesJavaScriptInterface() =
        HostBoundJavaScriptInterface(magentoV2JavaScriptInterface) { listOf(selectedCountry.value?.getVersion()?.url) }

    // Holds SIGN_IN_WITH_GOOGLE, SIGN_IN_WITH_FACEBOOK or null. The UI starts the provider flow
    // when it sees a value and calls didHandleSignIn, which puts it back to null so the flow is
    // not started again.
    private val _shouldSignInWith: MutableLiveData<String?> = savedStateHandle.getLiveData(SIGN_IN_WITH, null)
    val shouldSignInWith: LiveData<String?> = _shouldSignInWith

    internal val _signInResult: MutableLiveData<SSOResult?> =
        savedStateHandle.getLiveData(SIGN_IN_WITH_RESULT, SSOResult.NONE)
    val signInResult: LiveData<SSOResult?> = _signInResult

    internal val _currencyConfig: MutableLiveData<CurrencyConfigurationModel?> =
        savedStateHandle.getLiveData(CURRENCY_CONFIGURATION, null)
    val currencyConfiguration: LiveData<CurrencyConfigurationModel?> = _currencyConfig

    internal val _selectedCurrency: MutableLiveData<LocalCurrencyConfigurationModel?> =
        savedStateHandle.getLiveData(SELECTED_CURRENCY, null)
    val selectedCurrency: LiveData<LocalCurrencyConfigurationModel?> = _selectedCurrency

    private val _shouldOpenHelpCenter: MutableLiveData<Boolean> = savedStateHandle.getLiveData(SHOULD_OPEN_HELP_CENTER, false)
    val shouldOpenHelpCenter: LiveData<Boolean> = _shouldOpenHelpCenter

    private var _changeVersion: MutableLiveData<TransitionDataModel?> = savedStateHandle.getLiveData(CHANGE_VERSION, null)
    val changeVersion: LiveData<TransitionDataModel?> = _changeVersion

    // startLoading sets loading to true and then runs the job on the main thread. The job starts
    // an IO lookup of the stored country. It then queues loadPushNotifications and stopLoading
    // right away, without waiting for the lookup. The country is applied later and is followed by
    // loadStoredSession, which needs a country code.
    fun initialLoad() {
        val job = {
            this@HomeActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                // A failed lookup gives null, so any country already in _selectedCountry is kept
                // rather than cleared.
                val country = getSelectedCountryUseCase.execute().getOrNull()
                // LiveData values are set on the main thread, so the result hops back through
                // viewModelScope. loadStoredSession runs only after the country is set, because it
                // reads that country.
                viewModelScope.launch {
                    country?.let { _selectedCountry.value = it }
                    loadStoredSession()
                }
            }
            loadPushNotifications()
            stopLoading()
        }
        startLoading { job() }
    }

    // The optional block runs in the same main-thread coroutine, after loading is set to true.
    fun startLoading(stuffToDo: (() -> Unit)? = null) {
        viewModelScope.launch {
            _loading.value = true;
            stuffToDo?.let { it() }
        }
    }
    fun stopLoading() {
        viewModelScope.launch {
            _loading.value = false;
        }
    }

    // Needs both a selected country and a session, and returns silently if either is missing. Both
    // results are applied in the same main-thread step, so a failed remote call sets
    // currencyConfig to null while selectedCurrency still gets the locally stored value.
    internal fun loadCurrencyConfig() {
        val selectedCountry = _selectedCountry.value ?: return
        val currentSession = _currentSession.value ?: return
        val selectedCountryVersion = selectedCountry.getVersion()
        viewModelScope.launch(Dispatchers.IO) {
            val currencyConfig = getCurrencyConfigurationUseCase.execute(
                CurrencyConfigurationGraphQLAPIInputParam(
                    countryUrl = selectedCountryVersion.url,
                    countryCode = selectedCountry.countryCode,
                    session = currentSession
                )
            ).getOrNull()
            val localCurrency = currencyLocalProviderContract.fetch()
            viewModelScope.launch {
                _currencyConfig.value = currencyConfig
                _selectedCurrency.value = localCurrency
            }
        }
    }

    fun updateCurrencyCode(localCurrency: LocalCurrencyConfigurationModel) {
        viewModelScope.launch {
            _selectedCurrency.value = localCurrency
        }
    }

    // A failed or null result becomes an empty list, which replaces any notifications shown
    // before.
    fun loadPushNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            val notifications = getNotificationsUseCase.execute().getOrNull() ?: listOf()
            viewModelScope.launch {
                _pushNotifications.value = notifications
            }
        }
    }

    fun Uri.addQueryParamToURL(key: String, value: String): Uri {
        return this.buildUpon().appendQueryParameter(key, value).build()
    }

    // Unlike the other fields, this is not backed by the SavedStateHandle. It holds the session
    // from SSO registration until syncAccountPage or finishSSO copies it into _currentSession.
    internal val _newSSOSession: MutableLiveData<SessionModel?> = MutableLiveData(null)

    // The URL and reload flag are set before the tab, so by the time the mediator emits the new
    // tab, its triple already carries the matching URL and flag.
    fun setCurrentTab(tab: HomeActivityTabs, forceReload: Boolean = false, url: String? = null) {
        viewModelScope.launch {
            _currentTabUrl.value = url
            _forceReloadCurrentTab.value = forceReload
            _currentTab.value = tab
        }
    }

    fun clearCurrentTabUrl() {
        viewModelScope.launch {
            _currentTabUrl.value = null
        }
    }
    fun clearForceReload() {
        viewModelScope.launch {
            _forceReloadCurrentTab.value = false
        }
    }

    // Switches to Home with no forced reload and passes the URL for the tab to load.
    fun openURLInHomeTab(url: String) {
        viewModelScope.launch {
            setCurrentTab(HomeActivityTabs.Home, false, url)
        }
    }

    // The URL is compared against the store version's bottom-navigation prefixes in a fixed order,
    // and the first match wins. If homeUrl were a prefix of cartUrl, a cart URL would still select
    // Cart, because Cart is checked before Home. Unmatched URLs, or the lack of a selected
    // country, change nothing. A match always forces a reload with that URL.
    fun navigateToTabBasedOn(url: String) {
        viewModelScope.launch {
            selectedCountry.value?.let { country ->
                val versionData = country.getVersion()
                val activeTab = if (url.startsWith(versionData.bottomNavigation.accountUrl)) {
                    HomeActivityTabs.MyAccount
                } else if (url.startsWith(versionData.bottomNavigation.cartUrl)) {
                    HomeActivityTabs.Cart
                } else if (url.startsWith(versionData.bottomNavigation.favsUrl)) {
                    HomeActivityTabs.Favourites
                } else if (url.startsWith(versionData.bottomNavigation.homeUrl)) {
                    HomeActivityTabs.Home
                } else {
                    null
                }
                activeTab?.let {
                    setCurrentTab(it, true, url)
                }
            }
        }
    }

    // Looks only at the active network's capabilities; when there is no active network,
    // capabilities is null and the check gives false. postValue is used because this runs on an IO
    // thread.
    suspend fun checkInternetConnection(url: String? = null): Boolean {
        return withContext(Dispatchers.IO) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            _hasInternetConnection.postValue(isConnected)
            isConnected
        }
    }

    // Does nothing without a selected country. It also keeps an existing session unless
    // forceFromStorage is true. A failed read leaves the current session untouched.
    internal fun loadStoredSession(forceFromStorage: Boolean = false) {
        val countryCode = selectedCountry.value?.countryCode ?: return
        if (_currentSession.value != null && !forceFromStorage) return
        viewModelScope.launch(Dispatchers.IO) {
            currentSessionIdSemaphore.acquire()
            val getSessionOutput = getSessionUseCase.execute(GetSessionInputParam(countryCode = countryCode)).getOrNull()
            if (getSessionOutput != null) {
                viewModelScope.launch {
                    _currentSession.value = getSessionOutput.session
                }
            }
            currentSessionIdSemaphore.release()
        }
    }

    // Sessions with a null or empty id, or with the same id as the current session, are dropped
    // without a write. Each early return below releases the semaphore first.
    fun setSession(session: SessionModel) {
        val countryCode = selectedCountry.value?.countryCode ?: return
        viewModelScope.launch(Dispatchers.IO) {
            currentSessionIdSemaphore.acquire()
            if (session.sessionId.isNullOrEmpty()) {
                currentSessionIdSemaphore.release()
                return@launch
            }
            if (session.sessionId == _currentSession.value?.sessionId) {
                currentSessionIdSemaphore.release()
                return@launch
            }
            // The stored session is taken from the use case's output rather than the argument, so
            // whatever the store returns is what gets published. A failed store leaves the current
            // session in place.
            val setSessionOutput = setSessionUseCase.execute(SetSessionParam(countryCode, session)).getOrNull()
            if (setSessionOutput != null) {
                viewModelScope.launch {
                    _currentSession.value = setSessionOutput.session
                }
            }
            currentSessionIdSemaphore.release()
        }
    }

    // An empty token, or the one already held, is ignored. A new token is saved to SessionStore
    // and then starts the notification registration, the cart count refresh and the customer info
    // load. Each of these finds the country and session on its own.
    fun updatePushNotificationsToken(firebaseToken: String) {
        if (firebaseToken.isEmpty() || firebaseToken == _pushNotificationsToken.value) {
            return
        }
        SessionStore.setFirebaseToken(firebaseToken)
        viewModelScope.launch {
            _pushNotificationsToken.value = firebaseToken
            testIfSessionShouldBeRegisteredOnFirebase()
            fetchCartItemsNumber()
            getBasicUserInfo()
        }
    }

    fun getBasicUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // The country code comes from memory first and then from the stored selection. The
            // coroutine stops if the lookup fails or if the returned country has no code. The
            // session follows the same pattern, using the stored session for that country.
            val countryCode = _selectedCountry.value?.countryCode
                ?: (getSelectedCountryUseCase.execute().getOrNull() ?: return@launch).countryCode
                ?: return@launch
            val session = _currentSession.value
                ?: getSessionUseCase.execute(GetSessionInputParam(countryCode)).getOrNull()?.session
                ?: return@launch
            val customerInfo =
                getBasicCustomerInfoUseCase.execute(GetCustomerGraphQLAPIInputParam(countryCode, session)).getOrNull()
            // The tracking id is only requested after the customer info loaded, and it is awaited
            // before the info is published.
            if (customerInfo != null) {
                getCustomerEmarsysId(countryCode, session)
            }
            // A failed info call publishes null, so previously shown customer info is cleared.
            viewModelScope.launch {
                _customerInfo.value = customerInfo
            }
        }
    }

    // TagManager is only updated when the id call succeeds, so a failure keeps whatever id it
    // already had.
    private suspend fun getCustomerEmarsysId(countryCode: String, session: SessionModel) {
        val emarsysId =
            getCustomerEmarsysIDUseCase.execute(GetCustomerGraphQLAPIInputParam(countryCode, session)).getOrNull()
        if (emarsysId != null) {
            TagManager.setEmarsysCustomerId(emarsysId)
        }
    }

    // Registration needs a non-empty push token as well as a country code and session. These are
    // resolved the same way as in getBasicUserInfo, and the coroutine ends quietly if any of them
    // is missing.
    fun testIfSessionShouldBeRegisteredOnFirebase() {
        viewModelScope.launch(Dispatchers.IO) {
            val firebaseToken = _pushNotificationsToken.value
            val countryCode = _selectedCountry.value?.countryCode
                ?: (getSelectedCountryUseCase.execute().getOrNull() ?: return@launch).countryCode
                ?: return@launch
            val session = _currentSession.value
                ?: getSessionUseCase.execute(GetSessionInputParam(countryCode)).getOrNull()?.session
                ?: return@launch
            if (!firebaseToken.isNullOrEmpty() && countryCode.isNotEmpty()) {
                registerSessionOnFirebase(countryCode, session, firebaseToken)
            }
        }
    }

    // A failed call counts as false and is only logged, so a failed registration is not retried
    // here.
    private fun registerSessionOnFirebase(countryCode: String, session: SessionModel, firebaseToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val registered = registerNotificationsTokenUseCase.execute(
                RegisterNotificationsInputParam(countryCode, session, firebaseToken)
            ).getOrDefault(false)
            Log.d(TAG, "Register for notifications: $registered")
        }
    }

    fun fetchCartItemsNumber() {
        viewModelScope.launch(Dispatchers.IO) {
            val countryCode = _selectedCountry.value?.countryCode
                ?: (getSelectedCountryUseCase.execute().getOrNull() ?: return@launch).countryCode
                ?: return@launch
            val session = _currentSession.value
                ?: getSessionUseCase.execute(GetSessionInputParam(countryCode)).getOrNull()?.session
                ?: return@launch
            val cart = getCustomerCartUseCase.execute(GetCustomerGraphQLAPIInputParam(countryCode, session)).getOrNull()
            // A failed cart call passes null, which onCartItemsUpdated turns into zero.
            onCartItemsUpdated(cart?.totalQuantity)
        }
    }

    fun clearOpenHelpCenter() {
        viewModelScope.launch {
            _shouldOpenHelpCenter.value = false
        }
    }

    //region JS Interface called methods.

    override fun onTokenUpdated(token: String?) {
        Log.d("Home WebView Client", "DEBUG SESSION: JS -> $token " + currentSession.value)
        // Only a non-blank token that differs from the current session id can pass. Together with
        // the guard below, this means a web token is adopted only while no session exists yet.
        if (token != null && token != _currentSession.value?.sessionId && token.trim().isNotEmpty()) {
            val countryData = _selectedCountry.value ?: return
            val versionData = countryData.getVersion()
            val currentSession = _currentSession.value
            // If we already have a Session ID, accept no further changes.
            if (currentSession != null) return
            val newSessionId = token
            val url = versionData.url
            // The new session pairs the page's id with the store version's base URL; setSession
            // checks the id again under the semaphore.
            setSession(SessionModel.withPHPSessionID(newSessionId, url))
        }
    }

    override fun onPopUpBelraVexCookieUpdated(value: Boolean?) {
        // The value is not used; any change makes the WebView cookie store flush to persistent
        // storage, so the web side's cookie is kept.
        CookieManager.getInstance().flush()
    }

    // First tries the store app's market: link for this package. If no activity handles it, the
    // error is recorded and the web listing is opened instead. Any other failure, including one
    // from that fallback, is recorded by the outer catch.
    override fun openPlaystoreApp() {
        try {
            val appPackageName: String = context.packageName // getPackageName() from Context or Activity object
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appPackageName}")).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }

                context.startActivity(intent)

            } catch (anfe: ActivityNotFoundException) {
                Firebase.crashlytics.recordException(anfe)
                context.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=${appPackageName}")
                    )
                )
            }
        } catch (ex: Exception) {
            Firebase.crashlytics.recordException(ex)
        }
    }

    override fun onGoogleLoginSelected() {
        viewModelScope.launch {
            _shouldSignInWith.value = SIGN_IN_WITH_GOOGLE
        }
    }

    override fun onFacebookLoginSelected() {
        viewModelScope.launch {
            _shouldSignInWith.value = SIGN_IN_WITH_FACEBOOK
        }
    }

    override fun onExternalWebsite(url: String?) {
        try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase(java.util.Locale.ROOT)
            if (scheme != "http" && scheme != "https") return
            val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (ex: Exception) {
            Firebase.crashlytics.recordException(ex)
        }
    }

    // The page sends a stringified array of message first and title second. An array with fewer
    // than two entries throws inside the try and is only recorded.
    override fun onExternalTextShare(messageAndTitle: String?) {
        if (messageAndTitle == null) return
        try {
            ParseStringifiedJSParams.toTypedArray(messageAndTitle).let {
                val message = it[0]
                val title = it[1]
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, message)
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(sendIntent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (ex: Exception) {
            Firebase.crashlytics.recordException(ex)
        }
    }

    // Expects the app name first, then the message and the title. Activities that accept SEND with
    // the LAUNCHER category are queried, and the first one whose package or activity name contains
    // the app name gets the intent. Names are lowercased but the app name is not, so chat matches
    // com.example.chat while Chat does not. If nothing matches, nothing starts.
    override fun onExternalSpecificAppTextShare(appMessageAndTitle: String?) {
        if (appMessageAndTitle == null) return
        try {
            ParseStringifiedJSParams.toTypedArray(appMessageAndTitle).let {
                val app = it[0]
                val message = it[1]
                val title = it[2]
                val sendIntent = Intent("android.intent.action.SEND").addCategory("android.intent.category.LAUNCHER").apply {
                    type = "text/plain"
                }
                // Android 13 and later take a ResolveInfoFlags object; older versions take a plain
                // int flag.
                val listOfAppsThatCanHandleTextShare = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.queryIntentActivities(
                        sendIntent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                    )
                } else context.packageManager.queryIntentActivities(sendIntent, 0)

                if (listOfAppsThatCanHandleTextShare.isNotEmpty()) {
                    for (resolveInfo in listOfAppsThatCanHandleTextShare) {
                        if (resolveInfo.activityInfo.packageName.lowercase(java.util.Locale.getDefault()).contains(app) || resolveInfo.activityInfo.name.lowercase(
                                java.util.Locale.getDefault()).contains(app)) {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                            sendIntent.setPackage(resolveInfo.activityInfo.packageName)
                            context.startActivity(Intent.createChooser(sendIntent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            break
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Firebase.crashlytics.recordException(ex)
        }
    }

    override fun onChooseMobileDNIImage(imageType: String?) {
        TODO("Not yet implemented")
    }

    override fun onSubmitMobileDNIImages() {
        TODO("Not yet implemented")
    }

    // The web page's load signal is what clears the loading state that initialLoad and
    // syncSSOWithSession turn on.
    override fun onPageLoad() {
        stopLoading()
    }

    // The parameters are parsed as JSON first, and only a JSONException from that step is caught.
    // A change is published only when the version differs from the one SessionStore holds, so
    // repeating the current version does nothing.
    override fun onSetVersion(params: String) {
        try {
            val jsonObject = JSONObject(params)
            val transitionData = Gson().fromJson(jsonObject.toString(), TransitionDataModel::class.java)
            if (transitionData.version != SessionStore.getCountryVersion()) {
                viewModelScope.launch {
                    _changeVersion.value = transitionData
                }
            }
        } catch (ex: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    // Null and negative counts are clamped to zero: null becomes 0, -2 becomes 0 and 4 stays 4.
    override fun onCartItemsUpdated(items: Int?) {
        setNumberOfItemsInCart(items?.let { if (it > 0) it else 0 } ?: 0)
    }

    override fun openHelpCenter() {
        viewModelScope.launch {
            _shouldOpenHelpCenter.value = true
        }
    }

    override fun tagAnalyticsEvent(eventName: String, param: Map<String, String>) {
        TagManager.tagAnalyticsWebEvent(eventName, param)
    }

    @Throws(JSONException::class)
    override fun tagEmarsysEvent(eventName: String, param: Map<String, String>) {
        TagManager.tagEmarsysWebEvent(eventName, param)
    }

    // Resets the request so an observer that resubscribes does not start the provider flow again.
    fun didHandleSignIn() {
        viewModelScope.launch {
            _shouldSignInWith.value = null
        }
    }

    // Needs an existing session and a country, and the sso value must be one of the two
    // SIGN_IN_WITH constants; otherwise nothing happens. Loading and the UI lock stay on after a
    // success, because syncAccountPage or finishSSO finishes the flow. On failure they are cleared
    // here along with the provider-specific error.
    fun syncSSOWithSession(sso: String, serverToken: String) {
        val existingSession = _currentSession.value ?: return
        val countryCode = selectedCountry.value?.countryCode ?: return
        val provider = if (sso == SIGN_IN_WITH_GOOGLE) {
            SSOProvider.GOOGLE
        } else if (sso == SIGN_IN_WITH_FACEBOOK) {
            SSOProvider.FACEBOOK
        } else {
            return
        }
        viewModelScope.launch {
            _loading.value = true
            _lockUI.value = true
            viewModelScope.launch(Dispatchers.IO) {
                val newSession = registerUserWithSSOUseCase.execute(
                    RegisterUserWithSSOInputParam(countryCode, existingSession, provider, serverToken)
                ).getOrNull()
                viewModelScope.launch {
                    if (newSession != null) {
                        _newSSOSession.value = newSession.session
                        _signInResult.value = SSOResult.SYNC_SESSION_LOCAL_STORAGE
                    } else {
                        _signInResult.value =
                            if (provider == SSOProvider.GOOGLE) SSOResult.GOOGLE_ERROR else SSOResult.FACEBOOK_ERROR
                        _loading.value = false
                        _lockUI.value = false
                    }
                }
            }
        }
    }

    // Promotes the SSO session, if there is one, without clearing loading or the lock; the flow is
    // expected to end in finishSSO.
    fun syncAccountPage() {
        viewModelScope.launch {
            val session = _newSSOSession.value
            if (session != null) {
                _currentSession.value = session
            }
            _signInResult.value = SSOResult.SYNC_ACCOUNT_PAGE
        }
    }

    // Promotes the SSO session, ends loading and the lock, and then registers for notifications
    // again. The new session is already set at that point, so the registration reads it.
    fun finishSSO() {
        viewModelScope.launch {
            val session = _newSSOSession.value
            if (session != null) {
                _currentSession.value = session
            }
            _signInResult.value = SSOResult.SUCCESS_WITHOUT_RESET
            _loading.value = false
            _lockUI.value = false
            testIfSessionShouldBeRegisteredOnFirebase()
        }
    }

    fun urlForSyncingSessionLocalStorage(): String {
        // When no country is selected, a fixed default URL is returned; otherwise the path is
        // joined to the store version's base URL.
        val versionData = selectedCountry.value?.getVersion() ?: return "https://www.shop.example"
        return String.makeAbsoluteUrl(versionData.url, "/mobileapp/customer/sectiondata")
    }

    // The callback runs on an IO thread, not the main thread. It receives null when the country or
    // session is missing or when the call fails.
    fun getHelpCenterUrl(callback: (helpCenterUrl: HelpCenterURL?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val countryCode = selectedCountry.value?.countryCode
            val session = _currentSession.value
            if (countryCode == null || session == null) {
                callback(null)
                return@launch
            }
            val helpCenterUrlOutputParam =
            getHelpCenterURLUseCase.execute(GetHelpCenterURLUseCaseInputParam(countryCode, session)).getOrNull()
            callback(helpCenterUrlOutputParam)
        }
    }

    fun clearSignInError() {
        viewModelScope.launch {
            _signInResult.value = SSOResult.NONE
        }
    }

    // The delta is added directly to the current count, or to 0 if unset. It skips the equality
    // check in setNumberOfItemsInCart, so 2 with a delta of 3 gives 5.
    fun incrementNumberOfItemsInCart(delta: Int) {
        viewModelScope.launch {
            val current = _numberOfItemsInCart.value ?: 0
            _numberOfItemsInCart.value = current + delta
        }
    }

    fun getNewestLandingConfiguration() {
        viewModelScope.launch {
            loadNewestLandingConfiguration()
        }
    }

    //endregion
}
