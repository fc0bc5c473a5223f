package com.belravex.android.v2.commons.webview

import android.webkit.WebView
import com.belravex.android.v2.commons.model.SessionModel

/**
 * Page lifecycle callbacks; shouldOverrideUrlLoading returning true stops the WebView loading url
 * itself. Unless overridden, the callbacks do nothing and no url is intercepted.
 */
interface WebClientProgressListener {
    fun onPageStarted(view: WebView?, url: String) {}
    fun onPageFinished(view: WebView?, url: String, capturedSession: SessionModel?) {}
    fun onPageError(view: WebView, url: String, error: String) {}
    fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = false
}
