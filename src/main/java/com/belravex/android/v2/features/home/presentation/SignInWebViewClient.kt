/*
 * Intercepts the page's session-sync request and re-sends it through the shared OkHttp client,
 * with the session cookie and country code taken from the view model. After each page load it runs
 * a section refresh, reloads once and syncs the account page. isSyncRequest picks which requests
 * are replayed, and onPageFinished schedules the later steps on the main looper.
 */
package com.belravex.android.v2.features.home.presentation

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.belravex.android.v2.commons.http.globalOKHttpClient

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.internal.EMPTY_REQUEST

class SignInWebViewClient(private val activity: HomeActivity): WebViewClient(){

    /**
     * Last URL that was reloaded; the reload fires onPageFinished again for the same URL, and this
     * check stops that from looping.
     */
    private var reloadedUrl: String? = null

    // Replays the session sync request natively, with the app's session cookie and country headers
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url.toString()
        // Returning null lets the WebView load every non-sync request itself.
        if(!isSyncRequest(request?.url)) return null

        try {
            val sessionId = activity.viewModel.currentSession.value?.sessionId ?: ""
            val newRequest = Request.Builder()
                .url(url)
                .post(EMPTY_REQUEST)
                .addHeader("X-Requested-With", "XMLHttpRequest")
                .addHeader("cookie", "PHPSESSID=$sessionId")
                .addHeader("X-Country-Code", activity.viewModel.selectedCountry.value?.countryCode ?: "")
                .addHeader("Store", activity.viewModel.selectedCountry.value?.countryCode ?: "")
                .cacheControl(CacheControl.FORCE_NETWORK)
            // The WebView's own headers are added after the custom ones, so a header sent by both
            // ends up with both values.
            request?.requestHeaders?.forEach { (key, value) ->
                newRequest.addHeader(key, value)
            }
            // Blocks the calling thread until the response arrives; an IOException falls through
            // to null, which hands the load back to the WebView.
            val response = FirebasePerfOkHttpClient.execute(globalOKHttpClient.newCall(newRequest.build()))
            val stream = response.body?.byteStream() ?: throw IllegalArgumentException("Body is null")
            // No MIME type is given; the charset comes from the response's content type and
            // defaults to utf-8.
            return WebResourceResponse(
                null,
                response.body?.contentType()?.charset()?.name() ?: "utf-8",
                stream
            )
        }catch (e: IOException){

        }
        return null
    }

    /**
     * Matches when scheme and host are equal ignoring case, ports are equal and the path starts
     * with the sync URL's path; with a target path of /sync, /sync/data matches but /account does
     * not.
     */
    private fun isSyncRequest(requestUrl: Uri?): Boolean {
        if (requestUrl == null) return false
        val target = Uri.parse(activity.viewModel.urlForSyncingSessionLocalStorage())
        // A sync URL without a host matches nothing, so no request is intercepted.
        if (target.host.isNullOrEmpty()) return false
        return requestUrl.scheme.equals(target.scheme, ignoreCase = true) &&
                requestUrl.host.equals(target.host, ignoreCase = true) &&
                requestUrl.port == target.port &&
                (requestUrl.path ?: "").startsWith(target.path ?: "")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.also {
            // Waits 500 ms and runs the page's reloadCustomerSections(). After its result, it
            // waits 500 ms more, then reloads (once per URL) and syncs the account page.
            Handler(Looper.getMainLooper()).postDelayed({
                view.evaluateJavascript("reloadCustomerSections();") {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (reloadedUrl != url) {
                            reloadedUrl = url
                            view.reload()
                        }
                        activity.viewModel.syncAccountPage()
                    }, 500)
                }
            }, 500)

            return
        }
        // With no WebView, the delayed script and reload are skipped and the account page syncs at
        // once.
        activity.viewModel.syncAccountPage()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }


}
