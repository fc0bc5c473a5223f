/*
 * A WebView client that returns false for every URL, so the WebView loads each link itself.
 */
package com.belravex.android.v2.features.home.presentation

import android.webkit.WebView
import android.webkit.WebViewClient

class HiddenWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String
    ): Boolean {
        return false
    }
}
