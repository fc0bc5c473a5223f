/*
 * Reports the home WebView's page lifecycle to the view model and an optional progress listener. A
 * page start begins loading. A page finish stops loading and gathers the cookies for the page's
 * origin and its http, https and www-less variants. It then builds a session from the PHPSESSID
 * cookie and passes the emarsys cookie to TagManager. Finally it notifies the listener with that
 * session, or null. Navigation decisions, and load errors on page-like URLs, are handed to the
 * listener.
 */
package com.belravex.android.v2.features.home.presentation.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.commons.webview.WebClientProgressListener
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

class HomeActivityWebViewClient(
  private val activityViewModel: HomeActivityViewModel,
  private val progressListener: WebClientProgressListener?
) :
  WebViewClient() {

  companion object {
    const val TAG = "Home WebView Client"
    const val SessionId = "PHPSESSID"
    const val EmarsysCustomerId = "emarsys"
  }

  /**
   * Compresses the whole bitmap at quality 80 into memory and returns a stream over those bytes.
   * Lossless formats such as PNG ignore the quality.
   */
  private fun getBitmapInputStream(bitmap: Bitmap, format: Bitmap.CompressFormat): InputStream {
    val bos = ByteArrayOutputStream()
    bitmap.compress(format, 80, bos)
    return ByteArrayInputStream(bos.toByteArray())
  }

  /**
   * Without a listener this returns false, so the WebView loads every URL itself.
   */
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
    progressListener?.shouldOverrideUrlLoading(view, request.url.toString()) ?: false

  /**
   * Returns a map with all cookies available at url base path. Also includes variations like http & https
   */
  private fun getCookieMap(url: String): Map<String, String> {
    Log.d(TAG, "GetCookie: For url $url")

    val host = try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: "https"
        val theHost = uri.host
        if (scheme.isNotEmpty() && !theHost.isNullOrEmpty()) "$scheme://$theHost" else null
    } catch (e: Exception) {
        Log.d(TAG, "GetCookie: Could not get Cookies!")
        Firebase.crashlytics.recordException(e)
        null
    }

    Log.d(TAG, "GetCookie: host -> $host")

    val cookieManager = CookieManager.getInstance()

    val cookieMap = mutableMapOf<String, String>()

    fun putAllValuesInCookieMap(urlToCheck: String?) {
        if (!urlToCheck.isNullOrEmpty()) {

            val urls = mutableListOf<String>()

            val hostsToCheck = mutableListOf<String>()

            hostsToCheck.add(urlToCheck)

            hostsToCheck.add(url)

            if (urlToCheck.contains("https://")) {
                hostsToCheck.add(urlToCheck.replace("https://", "http://"))
            } else {
                hostsToCheck.add(urlToCheck.replace("http://", "https://"))
            }

            if (urlToCheck.contains("://www.")) {
                hostsToCheck.add(urlToCheck.replace("://www.", "://"))
            }

            hostsToCheck.forEach { hostToCheck ->
                urls.add(hostToCheck)
                if (!hostToCheck.endsWith("/")) {
                    // add more cases with slash and index to find the cookies
                    urls.add("$hostToCheck/")
                    urls.add("$hostToCheck/index.html")
                } else {
                    urls.add(hostToCheck.removeSuffix("/"))
                }
            }
            urls.forEach { theUrl ->
                val thisCookieValue = cookieManager.getCookie(theUrl)
                // Later URLs overwrite earlier values for the same cookie name. Only the text
                // between the first and second "=" is kept, so "a=b=c" stores b, and "x=" stores
                // an empty value.
                thisCookieValue?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.forEach {
                    val cookieNameAndValue = it.split("=".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                    if (cookieNameAndValue.size >= 2) {
                        cookieMap[cookieNameAndValue[0].trim()] = cookieNameAndValue[1].trim()
                    } else if (cookieNameAndValue.size == 1) {
                        cookieMap[cookieNameAndValue[0].trim()] = ""
                    } else {
                        Log.d("TAG", it)
                    }
                }
            }
        }
    }

    // start putting a cookies with base host
    putAllValuesInCookieMap(host)

    Log.d(TAG, "GetCookie: map -> $cookieMap")

    return cookieMap
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)

    // This runs before the null check on url, so loading stops for every finished page.
    activityViewModel.stopLoading()

    url?.let { currentUrl ->

      // get the already parsed cookie string
      val cookieMap =
        getCookieMap(currentUrl)

      // get the session ID from the cookie string
      var session: SessionModel? = null
      // The view model receives a session only when the cookie exists; otherwise the listener
      // receives a null session.
      cookieMap[SessionId]?.let {
        session = SessionModel.withPHPSessionID(
          sessionId = it,
          url = currentUrl
        )
        activityViewModel.setSession(session)
      }

      // get the emarsys customer id from the cookie string
      cookieMap[EmarsysCustomerId]?.let {
        TagManager.setEmarsysCustomerId(it)
      }

      progressListener?.onPageFinished(view, currentUrl, session)

    }
  }


  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    // Loading starts for every page start, but the listener hears only about non-null URLs.
    activityViewModel.startLoading {
    }
    url?.let {
      progressListener?.onPageStarted(view, it)
    }
  }

  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    super.onReceivedSslError(view, handler, error)
  }

  override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
    super.onReceivedError(view, request, error)

    // only report errors for page urls
    val urlString = request?.url?.toString()
    if (!urlString.isNullOrEmpty() && (urlString.endsWith("/") || urlString.endsWith(".html") || urlString.endsWith(".htm"))) {
      error?.let {
        progressListener?.onPageError(view, urlString, it.toString())
      }
    }
  }

  override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
    super.onReceivedHttpError(view, request, errorResponse)

  }
}
