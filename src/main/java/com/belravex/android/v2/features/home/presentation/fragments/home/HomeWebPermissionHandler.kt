package com.belravex.android.v2.features.home.presentation.fragments.home

import android.util.Log
import android.webkit.PermissionRequest
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler

/**
 * Permission handler of the Home tab's WebView. HomeActivityChromeWebViewClient calls it after
 * WebChromeClient's own handling, which has already answered the request (denied), so this only
 * notes the request and its cancellation.
 */
class HomeWebPermissionHandler : WebClientPermissionHandler {

    override fun onPermissionRequest(request: PermissionRequest) {
        Log.d(TAG, "Permission requested: ${request.resources.joinToString()} from ${request.origin}")
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        Log.d(TAG, "Permission request canceled: ${request.resources.joinToString()} from ${request.origin}")
    }

    companion object {
        private const val TAG = "HomeWebPermission"
    }
}
