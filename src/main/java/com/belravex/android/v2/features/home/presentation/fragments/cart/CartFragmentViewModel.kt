/*
 * Keeps the cart tab's state in a SavedStateHandle so it survives process recreation: the saved
 * WebView Bundle, the last URL requested, a flag that suppresses request recording, and the
 * current page error. Setters launch on viewModelScope, which uses the main dispatcher, so the
 * LiveData values are always written on the main thread.
 */
package com.belravex.android.v2.features.home.presentation.fragments.cart

import android.app.Application
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class CartFragmentViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    val savedStateHandle =  savedStateHandle

    companion object {
        const val WEB_VIEW_STATE = "WEB_VIEW_STATE"
        const val LAST_URL_REQUESTED = "LAST_URL_REQUESTED"
        const val IGNORE_NEXT_REQUEST = "IGNORE_NEXT_REQUEST"
        const val ERROR = "ERROR"
    }

    private val _lastUrlRequested = savedStateHandle.getLiveData(LAST_URL_REQUESTED, null as String?)
    val lastUrlRequested : LiveData<String?> = _lastUrlRequested
    private val _ignoreNextUrlRequest = savedStateHandle.getLiveData(IGNORE_NEXT_REQUEST, false)
    private val _error =  savedStateHandle.getLiveData(ERROR, null as String?)
    val error : LiveData<String?> = _error

    fun saveWebViewState(state: Bundle) {
        savedStateHandle.set(WEB_VIEW_STATE, state)
    }

    fun getWebViewState() : Bundle? {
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

    fun startLoadingURL(url : String) {
        // Blank URLs are skipped, and so is every URL while the ignore flag is set. Otherwise the
        // URL is recorded and a cookie with path / is set on it through the process-wide
        // CookieManager.
        if(url.trim().isEmpty()) return

        if(_ignoreNextUrlRequest.value ?: false) return

        viewModelScope.launch {
            _lastUrlRequested.value = url

            CookieManager.getInstance().setCookie(url, "appView=cookie_value; path=/");
        }
    }

    /**
     * Defaults to true. observeCountryChanges passes false to resume recording.
     */
    fun setIgnoreNextRequest(ignoreNextRequest : Boolean = true) {
        viewModelScope.launch {
            _ignoreNextUrlRequest.value = ignoreNextRequest
        }
    }

    fun shouldIgnoreNextRequest() : Boolean {
        return _ignoreNextUrlRequest.value ?: false
    }
}
