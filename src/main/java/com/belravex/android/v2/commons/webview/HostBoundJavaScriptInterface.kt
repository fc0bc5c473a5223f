package com.belravex.android.v2.commons.webview

import android.net.Uri
import android.webkit.JavascriptInterface
import com.belravex.android.v2.features.home.presentation.webview.MagentoV2JavaScriptInterface

/**
 * What a WebView's pages call as window.Android: a message goes on to [bridge] only while the page
 * shown, set in [pageUrl] as each page starts, is on the host of one of [storeUrls]. Pages of
 * other hosts still load, but reach no app code.
 */
class HostBoundJavaScriptInterface(
    private val bridge: MagentoV2JavaScriptInterface,
    private val storeUrls: () -> List<String?>
) {
    @Volatile
    var pageUrl: String? = null

    @JavascriptInterface
    fun postMessage(messageType: String, params: String) {
        val hosts = storeUrls().mapNotNull { Uri.parse(it ?: "").host?.lowercase() }
        if (Uri.parse(pageUrl ?: "").host?.lowercase() in hosts) bridge.postMessage(messageType, params)
    }
}
