/*
 * Builds app identity strings: the package name without a non-release build-type suffix, and user
 * agents that carry a fixed app token.
 */
package com.belravex.android.v2.base.compatibility

import android.content.Context
import android.webkit.WebView
import com.belravex.android.BuildConfig

object AppUtils {
    const val manifestPackageName = "com.belravex.android"

    /**
     * Non-release builds drop ".<buildType>", e.g. "com.belravex.android.debug" becomes
     * "com.belravex.android".
     */
    fun applicationId(context: Context): String {
        var appId = context.applicationContext.packageName
        val suffix = BuildConfig.BUILD_TYPE
        if (suffix != "release") {
            // replace removes every ".<buildType>" match in the name, not only a trailing one.
            appId = appId.replace(".$suffix", "")
        }
        return appId
    }

    /**
     * The fixed app token goes before the WebView's own default user agent.
     */
    fun customUserAgent(webView: WebView): String {
        return "com.belravex.android.native/4.0.2 Build/403 WebViewApp App/ 4.0.2 ${webView.settings.userAgentString}"
    }

    fun customUserAgent(httpAgent: String): String {
        return "com.belravex.android.native/4.0.2 Build/403 WebViewApp App/ 4.0.2 $httpAgent"
    }
}
