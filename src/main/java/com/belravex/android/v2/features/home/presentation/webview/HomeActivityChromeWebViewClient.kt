/*
 * Passes WebView permission requests and their cancellations to an optional handler, each only
 * after the base WebChromeClient has seen it first.
 */
package com.belravex.android.v2.features.home.presentation.webview

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.belravex.android.v2.commons.webview.WebClientPermissionHandler
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel

class HomeActivityChromeWebViewClient(
  private val activityViewModel: HomeActivityViewModel,
  private val permissionHandler: WebClientPermissionHandler?
) : WebChromeClient() {

  override fun onPermissionRequest(request: PermissionRequest?) {
    super.onPermissionRequest(request)
    // If either the request or the handler is null, nothing is forwarded, so only the base
    // behaviour applies.
    request?.let { permissionHandler?.onPermissionRequest(it) }
  }

  override fun onPermissionRequestCanceled(request: PermissionRequest?) {
    super.onPermissionRequestCanceled(request)
    request?.let { permissionHandler?.onPermissionRequestCanceled(it) }
  }

}
