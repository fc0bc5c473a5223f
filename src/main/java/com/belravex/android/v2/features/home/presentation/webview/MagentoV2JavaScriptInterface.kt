/*
 * Receives messages that page JavaScript posts through one postMessage entry point and routes each
 * message type to one WebActionHandler method. Most types pass the raw params string straight on.
 * Others first turn it into a boolean or a nullable integer. The two event types parse it as JSON
 * and flatten it into a string map. Unknown types are only printed. The handler is a public var
 * and can be replaced at any time.
 */
package com.belravex.android.v2.features.home.presentation.webview

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.json.JSONException
import org.json.JSONObject

class MagentoV2JavaScriptInterface(var webActionHandler: WebActionHandler) {

  /**
   * For each recognised message, postMessage calls exactly one of these methods. The call comes on
   * the WebView's JavaScript bridge thread, not the main thread.
   */
  interface WebActionHandler {
    fun onTokenUpdated(token: String?)
    fun onSetVersion(params: String)
    fun onGoogleLoginSelected()
    fun onFacebookLoginSelected()
    fun openHelpCenter()
    @Throws(JSONException::class)
    fun tagEmarsysEvent(eventName: String, param: Map<String, String>)
    fun tagAnalyticsEvent(eventName: String, param: Map<String, String>)
    fun onPopUpBelraVexCookieUpdated(value: Boolean?)
    fun openPlaystoreApp()
    fun onCartItemsUpdated(items: Int?)
    fun onPageLoad()
    fun onExternalTextShare(messageAndTitle: String?)
    fun onExternalSpecificAppTextShare(appMessageAndTitle: String?)
    fun onExternalWebsite(url: String?)
    fun onChooseMobileDNIImage(imageType: String?)
    fun onSubmitMobileDNIImages()
  }


  @JavascriptInterface
  fun postMessage(messageType: String, params: String) {

    // Only the type is logged, never params.
    Log.i("PostMessage", messageType)

    when (messageType) {
      "setToken" -> webActionHandler.onTokenUpdated(params)

      "setVersion" -> webActionHandler.onSetVersion(params)

      "googleLogin" -> webActionHandler.onGoogleLoginSelected()

      "facebookLogin" -> webActionHandler.onFacebookLoginSelected()

      "reviewApp" -> webActionHandler.openPlaystoreApp()

      "loaded" -> webActionHandler.onPageLoad()

      "externalTextShare" -> {
        webActionHandler.onExternalTextShare(params)
      }

      "externalSpecificAppTextShare" -> {
        webActionHandler.onExternalSpecificAppTextShare(params)
      }

      "externalWebsite" -> {
        webActionHandler.onExternalWebsite(params)
      }

      "openContactHelp" -> {
        webActionHandler.openHelpCenter()
      }

      "setCookiePopUpBelravex" -> {
        // the parameter is "true" or "false"
        val cookieValue = params.toBoolean()
        webActionHandler.onPopUpBelraVexCookieUpdated(cookieValue)
      }

      "setCartItemsNumber" -> {
        // Non-numeric or out-of-range text gives null. For example, "3" gives 3, but "3.0" gives
        // null.
        val items = params.toIntOrNull()
        webActionHandler.onCartItemsUpdated(items)
      }

      "emarsysEvent" -> {
        var jsonParams:JSONObject? = null
        try {

          // try parsing the event name
          val jsonObject = JSONObject(params)
          // A missing eventName makes optString return an empty string, and the event is still
          // tagged under that name.
          val event = jsonObject.optString("eventName") ?: return

          // try parsing the params if any
          jsonParams = jsonObject.optJSONObject("params") ?: null

          // try creating a map of strings
          val paramsMap: MutableMap<String, String> = mutableMapOf()
          // iterate over all params, add as strings
          jsonParams?.keys()?.let { keys ->
            while (keys.hasNext()) {
              val keyStr = keys.next()
              // Every value is turned into text. For example, {"qty":2} stores "2", and a nested
              // object stores its JSON text.
              val keyValue = jsonParams.optString(keyStr)
              paramsMap[keyStr] = keyValue
            }
          }

          // tag the Event
          webActionHandler.tagEmarsysEvent(event, paramsMap)

        } catch (e: Exception) {
          // Malformed JSON, and any exception thrown by the handler, are recorded to Crashlytics
          // and dropped. The page gets no error back.
          Firebase.crashlytics.recordException(e)
        }
      }

      "analyticsEvent" -> {
        var jsonParams:JSONObject? = null
        try {

          // try parsing the event name
          val jsonObject = JSONObject(params)
          // This is parsed the same way as emarsysEvent; only the handler method differs.
          val event = jsonObject.optString("eventName") ?: return

          // try parsing the params if any
          jsonParams = jsonObject.optJSONObject("params") ?: null

          // try creating a map of strings
          val paramsMap: MutableMap<String, String> = mutableMapOf()
          // iterate over all params, add as strings
          jsonParams?.keys()?.let { keys ->
            while (keys.hasNext()) {
              val keyStr = keys.next()
              val keyValue = jsonParams.optString(keyStr)
              paramsMap[keyStr] = keyValue
            }
          }

          // tag the Event
          webActionHandler.tagAnalyticsEvent(event, paramsMap)

        } catch (e: Exception) {
          Firebase.crashlytics.recordException(e)
        }
      }

      "chooseMobileDNIImage" -> {
        webActionHandler.onChooseMobileDNIImage(params)
      }

      "submitMobileDNIImages" -> {
        webActionHandler.onSubmitMobileDNIImages()
      }

      else -> {
        // Unknown types are printed with println rather than Log and are otherwise ignored.
        val string = "Unhandled JS action: $messageType -> $params"
        println(string)
      }
    }

  }

}
