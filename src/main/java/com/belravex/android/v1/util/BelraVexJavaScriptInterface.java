/*
 * Receives string messages from the page's JavaScript through postMessage and turns each
 * recognised type into a typed call on OnJSReceivedListener. Where the listener expects an int or
 * a Boolean, the data string is parsed first. The emarsysSetId type is handled here instead: its
 * id goes to TagManager, not the listener. Unrecognised types fall through the switch and are
 * ignored.
 */
package com.belravex.android.v1.util;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.belravex.android.v2.commons.analytics.TagManager;

public class BelraVexJavaScriptInterface {
	private Context context;
	OnJSReceivedListener onJSReceivedListener;
	
	public BelraVexJavaScriptInterface(Context context, OnJSReceivedListener onJSReceivedListener) {
		this.context = context;
		this.onJSReceivedListener = onJSReceivedListener;
	}

	// Dispatches messages posted by the web page's JavaScript to the listener
	@JavascriptInterface
	public void postMessage(String type, String data) {

		// Methods marked @JavascriptInterface are called by the WebView on a background thread,
		// not the UI thread, so every listener callback starts there. The concatenation logs
		// "null" when data is null.
		Log.i("PostMessage", "" + data);

		// Switching on a null type throws NullPointerException.
		switch (type) {

			case "loaded":
				onJSReceivedListener.onPageLoad();
				break;

			case "setCartItemsNumber":
				// Integer.valueOf throws NumberFormatException for non-numeric data; "3" becomes
				// 3, unboxed to the listener's int.
				onJSReceivedListener.onCartItemsUpdated(Integer.valueOf(data));
				break;

			case "setCookiePopUpBelravex":
				// Boolean.valueOf gives true only for "true" in any letter case; null or any other
				// text gives false.
				onJSReceivedListener.onPopUpBelraVexCookieUpdated(Boolean.valueOf(data));
				break;

			case "setCountryCode":
				onJSReceivedListener.onCountryCodeUpdated(data);
				break;

			case "setOpenMenu":
				onJSReceivedListener.onSetOpenMenu(data);
				break;

			case "googleLogin":
				onJSReceivedListener.onGoogleLoginSelected();
				break;

			case "facebookLogin":
				onJSReceivedListener.onFacebookLoginSelected();
				break;

			case "externalWebsite":
				onJSReceivedListener.onExternalWebsite(data);
				break;

			case "setTabPosition":
				// Same parsing rule as the cart count: non-numeric data throws before the listener
				// is reached.
				onJSReceivedListener.onTabPositionChanged(Integer.valueOf(data));
				break;

			case "setToken":
				onJSReceivedListener.onTokenUpdated(data);
				break;

			case "setVersion":
				onJSReceivedListener.onSetVersion(data);
				break;

			case "reviewApp":
				onJSReceivedListener.openPlaystoreApp();
				break;

			case "externalTextShare":
				onJSReceivedListener.onExternalTextShare(data);
				break;

			case "externalSpecificAppTextShare":
				onJSReceivedListener.onExternalSpecificAppTextShare(data);
				break;

			case "emarsysSetId":
				// Null or empty ids are skipped, so TagManager only receives a non-empty value.
				if (data != null && !data.isEmpty()) {
					TagManager.Companion.setEmarsysCustomerId(data);
				}
				break;

			case "emarsysEvent":
				onJSReceivedListener.onEmarsysEvent(data);
				break;

			case "openNotificationCenter":
				onJSReceivedListener.onOpenNotificationCenter();
				break;

			case "chooseMobileDNIImage":
				onJSReceivedListener.onChooseMobileDNIImage(data);
				break;

			case "submitMobileDNIImages":
				onJSReceivedListener.onSubmitMobileDNIImages();
				break;
		}
	}

	/**
	 * Callbacks that postMessage dispatches into, one for each recognised message type except
	 * emarsysSetId.
	 */
	public interface OnJSReceivedListener {
		void onExternalTextShare(String data);
		void onExternalSpecificAppTextShare(String data);
		void onEmarsysEvent(String data);
		void onPageLoad();
		void onCartItemsUpdated(int items);
		void onPopUpBelraVexCookieUpdated(Boolean showPopUpBelraVexCookie);
		void onCountryCodeUpdated(String countryCode);
		void onSetOpenMenu(String openMenu);
		void onGoogleLoginSelected();
		void onFacebookLoginSelected();
		void onExternalWebsite(String url);
		void onTabPositionChanged(int tabPosition);
		void onTokenUpdated(String session);
		void onSetVersion(String version);
		void openPlaystoreApp();
		void onOpenNotificationCenter();
		void onChooseMobileDNIImage(String imagesPositions);
		void onSubmitMobileDNIImages();
	}
}
