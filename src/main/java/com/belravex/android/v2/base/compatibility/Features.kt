/*
 * Holds the package-manager feature name that denotes WebView support.
 */
package com.belravex.android.v2.base.compatibility

class Features {
    companion object {
        const val WEBVIEW_FEATURE = "android.software.webview"
    }
}
