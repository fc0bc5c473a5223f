/*
 * Drives a progress bar and error reporting for WebView page loads. onPageStarted shows the bar
 * and schedules a delayed check. onPageFinished hides the bar and marks the page loaded. The two
 * error callbacks hide the bar and notify the listener. The hasError and pageLoaded flags are
 * shared between these callbacks and the delayed runnable.
 */
package com.belravex.android.v1.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class AppWebViewClient extends WebViewClient {
    private ProgressBar progressBar;
    private int timeout;
    private Handler timeoutHandler;
    private AppWebViewClientListener listener;

    boolean hasError = false;
    boolean pageLoaded = false;
    protected boolean isRedirected;

    public AppWebViewClient(ProgressBar progressBar, AppWebViewClientListener listener) {
        this.progressBar = progressBar;
        this.listener = listener;

        // Base delay in milliseconds; the check below waits 5 * 1000 = 5000 ms.
        timeout = 1*1000;
        timeoutHandler = new Handler();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);

        // After a main-frame error, a new start only shows the bar, so no timeout check is
        // scheduled.
        if (hasError) {
            return;
        }

        pageLoaded = false;

        // Logs a timeout if the page has not finished loading after the delay
        Runnable runnable = () -> {
            if (hasError) {
                return;
            }

            if (!pageLoaded) {
                Log.d("DEBUG", "Time Out");
            }
        };

        // Each page start posts its own runnable, and one still pending from an earlier start also
        // runs and reads the current pageLoaded.
        timeoutHandler.postDelayed(runnable, 5*timeout);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);

        if (hasError) {
            return;
        }

        pageLoaded = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the app handles the URL, so the WebView does not load
        // it itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures set hasError, but the bar is hidden and the listener is told
        // for every error, subresources included.
        if (request.isForMainFrame()) {
            hasError = true;
        }

        progressBar.setVisibility(View.GONE);

        if (listener != null) {
            // Passes the WebView's current URL, not the failing request's URL.
            listener.onErrorReceived(view.getUrl());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Unlike onReceivedError, HTTP errors never set hasError.
        if (!request.isForMainFrame()) {
            return;
        }

        progressBar.setVisibility(View.GONE);

        if (listener != null) {
            listener.onErrorReceived(view.getUrl());
        }
    }

    public interface AppWebViewClientListener {
        void onErrorReceived(String failingURL);
    }
}
