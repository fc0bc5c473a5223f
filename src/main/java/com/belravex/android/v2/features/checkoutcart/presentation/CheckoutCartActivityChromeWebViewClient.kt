/*
 * Forwards WebView permission requests and their cancellations, after the default handling, to an
 * optional handler. A null request is ignored, and when no handler is supplied only the default
 * behaviour runs.
 */
package com.belravex.android.v2.features.checkoutcart.presentation

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler

class CheckoutCartActivityChromeWebViewClient(
        private val activityViewModel: CheckoutCartViewModel,
        private val permissionHandler: WebClientPermissionHandler?) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        super.onPermissionRequest(request)
        request?.let {
            permissionHandler?.onPermissionRequest(it)
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
        request?.let {
            permissionHandler?.onPermissionRequestCanceled(it)
        }
    }
}
