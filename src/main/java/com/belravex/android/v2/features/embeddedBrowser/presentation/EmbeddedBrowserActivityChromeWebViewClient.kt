/*
 * Passes the WebView's permission requests and their cancellations to an optional handler, after
 * the default WebChromeClient behaviour has run.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

import com.belravex.android.v2.commons.webview.WebClientPermissionHandler

/**
 * Customize several methods of the webview to specifically needs of this application.
 */
class EmbeddedBrowserActivityChromeWebViewClient(
    private val activityViewModel: EmbeddedBrowserViewModel,
    private val permissionHandler: WebClientPermissionHandler?
) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        super.onPermissionRequest(request)
        // Null requests are dropped here, so the handler only receives non-null requests, and a
        // null handler leaves only the default behaviour.
        request?.also {
            permissionHandler?.onPermissionRequest(it)
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
        request?.also {
            permissionHandler?.onPermissionRequestCanceled(it)
        }
    }
}
