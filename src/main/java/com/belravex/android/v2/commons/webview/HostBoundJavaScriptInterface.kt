package com.belravex.android.v2.commons.webview

import android.net.Uri
import android.webkit.JavascriptInterface
import com.belravex.android.v2.features.home.presentation.webview.MagentoV2JavaScriptInterface

/**
 * What a screen's pages call as window.Android: a message goes on to [bridge] only while the page
 * shown, set in [pageUrl] as each page starts, is on the host of one of [urls]. Pages of other
 * hosts still load, but reach no app code.
 */
class HostBoundJavaScriptInterface(private val bridge: MagentoV2JavaScriptInterface, vararg urls: String?) {
    private val hosts = urls.mapNotNull { Uri.parse(it ?: "").host?.lowercase() }.toSet()

    @Volatile
    var pageUrl: String? = null

    @JavascriptInterface
    fun postMessage(messageType: String, params: String) {
        if (Uri.parse(pageUrl ?: "").host?.lowercase() in hosts) bridge.postMessage(messageType, params)
    }
}
