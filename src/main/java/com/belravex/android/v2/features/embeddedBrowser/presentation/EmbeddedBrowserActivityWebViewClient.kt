/*
 * Connects the embedded browser's WebView page lifecycle to an optional progress listener and the
 * view model. URL loading decisions are delegated to the listener, and the listener is told when a
 * page starts and finishes. Load errors are reported only for URLs that look like pages. The
 * request-based shouldOverrideUrlLoading overload calls the string overload, so both paths share
 * one decision. A finished page also tells the view model to stop its loading state.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belravex.android.v2.commons.webview.WebClientProgressListener

/**
 * Customize several methods of the webview to specifically needs of this application.
 */
class EmbeddedBrowserActivityWebViewClient(
    private val activityViewModel: EmbeddedBrowserViewModel,
    private val progressListener: WebClientProgressListener?
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // Without a listener this returns false, so the WebView loads the URL itself.
        return progressListener?.shouldOverrideUrlLoading(view, url) ?: false
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    private fun getCookieMap(url: String): Map<String, String> {
        var rootUrl: String? = null
        try {
            val uri: Uri = Uri.parse(url)
            val scheme = uri.scheme
            val host: String? = uri.host
            val port: Int = when {
                uri.port > 0 -> uri.port
                uri.scheme == "https" -> 443
                else -> 80
            }
            if (!scheme.isNullOrEmpty() && !host.isNullOrEmpty()) {
                rootUrl = "${scheme}://${host}:${port}"
            }
        } catch (_e: Exception) {
        }
        val cookieManager = CookieManager.getInstance()
        val cookiesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        if (!rootUrl.isNullOrEmpty()) {
            cookieManager.getCookie(rootUrl)?.also { value ->
                for (line in value.split(";".toRegex()).dropLastWhile { it.isEmpty() }) {
                    // Splitting on '=' drops trailing empty parts, so 'a=1' maps a to 1, both 'a='
                    // and 'a' map a to an empty string, and 'a=b=c' keeps only b.
                    val nameAndValue: List<String> = line.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    if (nameAndValue.size >= 2) {
                        cookiesMap[nameAndValue[0].trim()] = nameAndValue[1].trim()
                    } else if (nameAndValue.size == 1) {
                        cookiesMap[nameAndValue[0].trim()] = ""
                    }
                }
            }
        }
        return cookiesMap
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // The view model stops its loading state before the listener hears of the finished page,
        // and the listener gets null as its third argument.
        activityViewModel.stopLoading()

        url?.also { progressListener?.onPageFinished(view, it, null) }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        url?.also { progressListener?.onPageStarted(view, it) }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        request?.url?.toString()?.also { urlString ->
            val isPageURL =
                urlString.endsWith("/") || urlString.endsWith(".html") || urlString.endsWith(".htm")
            if (isPageURL) {
                error?.also {
                    progressListener?.onPageError(view, urlString, it.toString())
                }
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    companion object {
        const val SessionId = "PHPSESSID"
    }
}
