package com.belravex.android.v2.features.home.presentation.fragments.home

import android.app.Application
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
        application: Application,
        val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    companion object {
        const val WEB_VIEW_STATE = "WEB_VIEW_STATE"
        const val LAST_URL_REQUESTED = "LAST_URL_REQUESTED"
        const val PENDING_NOTIFICATION_URL = "PENDING_NOTIFICATION_URL"
        const val CLEAR_HISTORY = "CLEAR_HISTORY"
        const val ERROR = "ERROR"
        const val IGNORE_NEXT_REQUEST = "IGNORE_NEXT_REQUEST"
        const val FIX_MISSING_COOKIES = "FIX_MISSING_COOKIES"
    }


    /**
     * These values live in the SavedStateHandle, so they survive process recreation.
     */
    private val _pendingNotificationUrl = savedStateHandle.getLiveData<String?>(PENDING_NOTIFICATION_URL, null)
    private val pendingNotificationUrl: LiveData<String?> = _pendingNotificationUrl

    private val _lastUrlRequested = savedStateHandle.getLiveData<String?>(LAST_URL_REQUESTED, null)

    /**
     * The latest url passed to [startLoadingURL] while requests were not being ignored.
     */
    val lastUrlRequested: LiveData<String?> = _lastUrlRequested

    private val _ignoreNextUrlRequest = savedStateHandle.getLiveData<Boolean>(IGNORE_NEXT_REQUEST, false)
    private val _error = savedStateHandle.getLiveData<String?>(ERROR, null)

    /**
     * If there is an error it will contain a description of the error
     */
    val error: LiveData<String?> = _error

    /**
     * Starts true, so the history is cleared on the first load until didClearHistory runs.
     */
    private val _clearHistory = savedStateHandle.getLiveData<Boolean>(CLEAR_HISTORY, true)

    /**
     * Whether the [WebView] history should be cleared; set to true by [clearHistory] and back to false by [didClearHistory].
     */
    val clearHistory: LiveData<Boolean> = _clearHistory


    fun startBrowsingWebNotification(pendingNotificationUrl: String) {
        _pendingNotificationUrl.value = pendingNotificationUrl
    }

    fun isBrowsingPendingNotification(): Boolean {
        // An empty url counts as no pending notification.
        return !pendingNotificationUrl.value.isNullOrEmpty()
    }

    fun saveWebViewState(state: Bundle) {
        // Held in the SavedStateHandle, so the WebView state can be restored after recreation.
        savedStateHandle[WEB_VIEW_STATE] = state

    }

    fun getWebViewState(): Bundle? {
        return savedStateHandle.get(WEB_VIEW_STATE)
    }

    fun setError(error: String) {
        viewModelScope.launch {
            _error.value = error
        }
    }

    fun clearError() {
        viewModelScope.launch {
            _error.value = null
        }
    }

    /**
     * Marks a url as the last url requested and sets the appView cookie for it.
     * Blank urls are skipped, and so is every url while the next request should be ignored.
     */
    fun startLoadingURL(url: String) {
        if (url.trim().isEmpty()) return

        // The flag is not reset here, so every url is skipped until setIgnoreNextRequest(false) is
        // called, not just one.
        if (_ignoreNextUrlRequest.value == true) return

        // viewModelScope runs on the main dispatcher, which LiveData.value requires; the same
        // holds for the other setters below.
        viewModelScope.launch {
            _lastUrlRequested.value = url

            // path=/ makes the cookie apply to every path on the url's host, and it is set again
            // for each accepted url.
            CookieManager.getInstance().setCookie(url, "appView=cookie_value; path=/")
        }
    }

    /**
     * Sets whether [startLoadingURL] should skip incoming urls.
     */
    fun setIgnoreNextRequest(ignoreNextRequest: Boolean = true) {
        viewModelScope.launch {
            _ignoreNextUrlRequest.value = ignoreNextRequest
        }
    }

    /**
     * An unset flag counts as false.
     */
    fun shouldIgnoreNextRequest(): Boolean = _ignoreNextUrlRequest.value ?: false

    fun clearHistory() {
        viewModelScope.launch {
            _clearHistory.value = true
        }
    }

    fun didClearHistory() {
        viewModelScope.launch {
            _clearHistory.value = false
        }
    }





}
