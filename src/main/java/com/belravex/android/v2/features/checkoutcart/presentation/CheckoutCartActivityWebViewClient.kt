/*
 * Passes WebView navigation events to an optional progress listener: URL-override decisions, page
 * start and finish, and errors for page-like URLs. The view model is told to stop loading whenever
 * a page finishes. A private helper reads the CookieManager cookies for a URL's scheme, host and
 * port and returns them as an ordered name-to-value map.
 */
package com.belravex.android.v2.features.checkoutcart.presentation

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.belravex.android.v2.commons.webview.WebClientProgressListener

class CheckoutCartActivityWebViewClient(
        private val activityViewModel: CheckoutCartViewModel,
        private val progressListener: WebClientProgressListener?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // With no listener this returns false, so the WebView loads the URL itself.
        return progressListener?.shouldOverrideUrlLoading(view,url)?:false
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Turns the request into its URL string and uses the string overload, so both callback
        // forms reach the same decision.
        return shouldOverrideUrlLoading(view,url)
    }

    @Suppress("DEPRECATION")
    private fun getCookieMap(url: String?): MutableMap<String, String> {
        var rootUrl: String? = null
        try {
            val uri = Uri.parse(url)
            val protocol = uri.scheme
            val host = uri.host
            var port: Int = if (uri.port > 0) uri.port else if (uri.scheme == "https") 443 else 80
            if (protocol?.isNotEmpty() == true && host?.isNotEmpty() == true) {
                rootUrl = protocol + "://" + host + ":" + port
            }
        } catch (e: Exception) {
        }
        val cookieManager = CookieManager.getInstance()
        val cookieMap: MutableMap<String, String> = LinkedHashMap()
        if (!rootUrl.isNullOrEmpty()) {
            val cookies = cookieManager.getCookie(rootUrl)
            if (null != cookies) {
                // Trailing empty Strings left by split() are removed by dropLastWhile
                val splits = cookies.split(";".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (cookie in splits) {

                    // Splitting on every "=" means "a=b=c" keeps only "b" as the value, and "a="
                    // becomes a single part stored with an empty value.
                    val nameAndValue = cookie.split("=".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (nameAndValue.size >= 2) {
                        // A repeated cookie name overwrites the earlier value but keeps its first
                        // position in the LinkedHashMap.
                        cookieMap[nameAndValue[0].trim()] = nameAndValue[1].trim()
                    } else if (nameAndValue.size == 1) {
                        cookieMap[nameAndValue[0].trim()] = ""
                    }
                }
            }
        }
        return cookieMap
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs even when url is null, so loading stops although the listener is not notified.
        activityViewModel.stopLoading()
        url?.let {
            progressListener?.onPageFinished(view, url, null)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        url?.let {
            progressListener?.onPageStarted(view, url)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        request?.let {
            request.url?.let {uri ->
                uri.toString()?.let {url ->
                    if  (url.endsWith("/")||url.endsWith(".html")||url.endsWith(".htm"))
                        error?.let {
                            progressListener?.onPageError(view,url,error.toString())
                        }
                }
            }
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
    }


    companion object {
        /**
         * Cookie name that can be used as a key in maps returned by getCookieMap.
         */
        const val SessionId = "PHPSESSID"
    }
}
