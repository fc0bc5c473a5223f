package com.belravex.android.v2.commons.webview

import android.webkit.PermissionRequest

/**
 * Receives WebView permission requests and their cancellations from the web client; both do
 * nothing unless overridden.
 */
interface WebClientPermissionHandler {
    fun onPermissionRequest(request: PermissionRequest) {}
    fun onPermissionRequestCanceled(request: PermissionRequest) {}
}
