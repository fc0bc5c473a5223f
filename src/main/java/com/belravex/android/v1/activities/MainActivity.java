/*
 * Hosts the shop's web pages in a WebView under a five-tab bottom bar, and serves as the listener
 * for both the page's JavaScript bridge and the WebView client. Each country's tab URLs come from
 * a Retrofit call. Bridge calls report country, token, cart count, tab, version, sharing, social
 * login and ID-image requests; the handlers write SessionStore and often post form requests
 * through one shared Volley queue, whose replies reload or redirect the WebView. Launch and new
 * intents can set pendingDestination and pendingPushUrl; a URL destination is loaded at once,
 * while cart and favourites wait for the tab response. The hasInternetConnection flag gates every
 * load; it is set by a reachability probe that runs every 30 seconds while resumed, on page errors
 * and from the retry buttons.
 */
package com.belravex.android.v1.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.hilt.android.AndroidEntryPoint;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.belravex.android.R;
import com.belravex.android.services.BelraVexFirebaseMessagingService;
import com.belravex.android.ui.navbar.AHBottomNavigation;
import com.belravex.android.ui.navbar.AHBottomNavigationItem;
import com.belravex.android.ui.navbar.notification.AHNotification;
import com.belravex.android.util.SessionStore;
import static com.belravex.android.util.Constants.DNI_BACK_IMAGE_CAMERA_REQUEST_CODE;
import static com.belravex.android.util.Constants.DNI_BACK_IMAGE_GALLERY_REQUEST_CODE;
import static com.belravex.android.util.Constants.DNI_FRONT_IMAGE_CAMERA_REQUEST_CODE;
import static com.belravex.android.util.Constants.DNI_FRONT_IMAGE_GALLERY_REQUEST_CODE;
import static com.belravex.android.util.Constants.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE;
import static com.belravex.android.util.Constants.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE;
import static com.belravex.android.util.Constants.RC_FACEBOOK_SIGN_IN;
import static com.belravex.android.util.Constants.TAB_ACCOUNT_POSITION;
import static com.belravex.android.util.Constants.TAB_CART_POSITION;
import static com.belravex.android.util.Constants.TAB_FAVORITES_POSITION;
import static com.belravex.android.util.Constants.TAB_HELP_POSITION;
import static com.belravex.android.util.Constants.TAB_HOME_POSITION;
import com.belravex.android.v1.activities.viewModel.M1ViewModel;
import com.belravex.android.v1.rest.BelraVexApi;
import com.belravex.android.v1.rest.BelraVexServiceCreator;
import com.belravex.android.v1.rest.response.TabsUrlResponse;
import com.belravex.android.v1.util.AppWebViewClient;
import com.belravex.android.v1.util.BelraVexJavaScriptInterface;
import com.belravex.android.v2.base.compatibility.AppUtils;
import com.belravex.android.v2.base.compatibility.CoroutineCallback;
import com.belravex.android.v2.commons.analytics.TagManager;
import com.belravex.android.v2.commons.data.providers.configuration.LandingConfigurationLocalProvider;
import com.belravex.android.v2.commons.data.providers.selectedcountry.CountryConfigurationLocalProvider;
import com.belravex.android.v2.commons.model.CountryConfigurationModel;
import com.belravex.android.v2.commons.model.PushNotificationModel;
import com.belravex.android.v2.commons.model.TransitionDataModel;
import com.belravex.android.v2.commons.model.VersionModel;
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs;
import com.belravex.android.v2.features.notifications.presentations.NotificationsActivity;
import com.belravex.android.v2.features.splash.presentation.SplashActivity;
import com.belravex.android.v2.features.transition.presentation.TransitionActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces, so the WebView client built in setupWebView and the
 * JavaScript bridge object both call back into this activity.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements BelraVexJavaScriptInterface.OnJSReceivedListener, AppWebViewClient.AppWebViewClientListener {

    private static final String TAG = "MainActivity";
    /**
     * ButterKnife fills these views in onCreate after setContentView, so they are null in any code
     * that runs before ButterKnife.bind.
     */
    @BindView(R.id.no_connection_layout)
    LinearLayout noConnectionLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Retrofit service created in onCreate; in the shown code it is used only for the per-country
     * tab URL request.
     */
    private BelraVexApi belraVexApi;
    /**
     * Null until the first successful tab request. While it is null, the tab listener loads
     * nothing.
     */
    private TabsUrlResponse tabsUrlResponse;
    /**
     * Starts true so the first loads run before any probe has finished. Every probe result
     * overwrites it, and loadWebViewURL, onBackPressed and the retry buttons read it.
     */
    private boolean hasInternetConnection = true;
    /**
     * Holds which of the four ID-image request codes was asked for, so that a permission grant in
     * onRequestPermissionsResult can resume the same pick. It stays -1 until the first pick.
     */
    private int image_request_code = -1;
    /**
     * File Uri of the temporary file made for the latest camera capture. It is set before the
     * camera opens and read when the camera result comes back.
     */
    private Uri cameraFilePath;
    /**
     * Chosen front and back ID images, as gallery content Uris or camera file Uris. They are set
     * in onActivityResult and cleared once the upload response arrives.
     */
    public Uri dniImageFront;
    public Uri dniImageBack;
    /**
     * Facebook callback manager; it only sees login results that onActivityResult forwards under
     * RC_FACEBOOK_SIGN_IN.
     */
    private CallbackManager callbackManager;
    /**
     * Set when the tab URL request fails, so that a retry button fetches the tabs again instead of
     * only reloading a page.
     */
    private boolean rechargeLoadUrls;
    /**
     * Last URL actually loaded by loadWebViewURL, or the URL that failed while offline; the first
     * retry button reloads it.
     */
    private String lastUrlRequested;
    /**
     * Periodic reachability subscription, created in onResume and disposed in onPause.
     */
    private Disposable mInternetDisposable;
    /**
     * Target URL from a push notification or a GO_TO_URL_IN_HOME extra. loadWebViewURL clears it,
     * and so does a successful tab response.
     */
    private String pendingPushUrl;
    /**
     * Kept in a field so that onDestroy can unregister the same receiver instance.
     */
    private BroadcastReceiver notificationsReceiver;
    /**
     * Static, so every instance of the activity shares one Volley queue; getRequestQueue creates
     * it lazily from the application context.
     */
    private static RequestQueue requestQueue;

    /**
     * Place to open once tab URLs arrive. It is null or none when there is nothing to do, and
     * loadTabUrls clears it after a successful response.
     */
    private M1Destination pendingDestination;
    /**
     * url means pendingPushUrl holds the page to open; favs and cart map to bottom-bar tabs.
     */
    enum M1Destination {none,favs,cart,url}
    /**
     * When true, the next loadWebViewURL call loads nothing, and that call then replaces the flag
     * with its own ignoreNext argument. Example: a push calls loadWebViewURL(pushUrl, true), which
     * loads the push page and sets the flag; loadTabUrls(true) then calls loadWebViewURL(home,
     * false), which is skipped and resets the flag to false. The push page is therefore not
     * replaced by home.
     */
    private boolean ignoreNextUrlRequest = false;

    private M1ViewModel viewModel;
    /**
     * Lets onPageStarted run its debug redirect only for the first page that starts.
     */
    private boolean isFirstLoad = true;
    // The page that the WebView shows, as its client last started it; read on the bridge's thread.
    private volatile String pageUrl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without WebView support nothing in this screen can work, so the task is closed before
        // the layout is inflated or any view is bound.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            showToast(R.string.no_webview, Toast.LENGTH_LONG);
            finishAffinity();
            return;
        }

        setContentView(R.layout.v1_activity_main);

        // The view model must exist before the receiver and the observer below, and before
        // onPageFinished, all of which use it.
        viewModel = new ViewModelProvider(this).get(M1ViewModel.class);

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }

        // Binding must come before setupWebView and setupNavigationBottom, because both use the
        // bound views.
        ButterKnife.bind(this);

        belraVexApi = BelraVexServiceCreator.getInstance().createService(BelraVexApi.class);

        setupWebView();

        // With no country yet, the bar is built but stays inert, since tabsUrlResponse is null,
        // until the page reports a country through onCountryCodeUpdated. With a country, the tabs
        // are fetched and home is loaded.
        if (StringUtils.isBlank(SessionStore.getCountryCode())) {
            setupNavigationBottom();
        } else {
            loadTabUrls(true);
        }

        // A silent sign-in at startup: if a Google account is already available,
        // handleGoogleSignInResult posts it to the server with no user prompt.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        mGoogleSignInClient.silentSignIn()
                .addOnCompleteListener(
                        this,
                        this::handleGoogleSignInResult);

        Log.i(TAG, "Inicio ");

        // The SDK has to be initialised before the CallbackManager and LoginManager calls below.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();

        // After a Facebook login, a Graph "me" request fetches the profile fields, and the lambda
        // forwards them with the access token to sendFacebookLoginInformationToServer.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {

                                    // getString throws when any of email, first_name or last_name
                                    // is missing, and the catch then sends nothing at all.
                                    try {
                                        String accessToken = loginResult.getAccessToken().getToken();
                                        String id = loginResult.getAccessToken().getUserId();
                                        String email = object.getString("email");
                                        String firstName = object.getString("first_name");
                                        String lastName = object.getString("last_name");

                                        sendFacebookLoginInformationToServer(id, firstName, lastName, accessToken, email);
                                    } catch (JSONException ignored) {
                                    }
                                });
                        // Limits the Graph response to the fields read in the lambda above.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,first_name,last_name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        showToast(R.string.facebook_login_error, Toast.LENGTH_SHORT);
                    }
                });

        // A pull-to-refresh reloads the page once without the cache and then restores the default
        // cache mode. The spinner is hidden at once instead of when the page finishes.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.reload();
                        swipeRefreshLayout.setRefreshing(false);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        Log.i(TAG, "onRefresh:");
                    }
                }
        );

        // Counts the unread notifications and passes the number to the page each time the view
        // model publishes a list; null lists are skipped.
        final Observer<List<PushNotificationModel>> pushNotificationsObserver = new Observer<List<PushNotificationModel>>() {
            @Override
            public void onChanged(List<PushNotificationModel> pushNotificationModels) {
                if (pushNotificationModels == null) {
                    return;
                }

                // Example: read flags false, true, false give a count of 2, so
                // setNotificationsCount(2) runs in the page.
                long count = pushNotificationModels.stream()
                        .filter(model -> !model.getRead())
                        .count();

                setNotificationCount(count);
            }
        };

        // Any local broadcast with the action "RELOAD_NOTIFICATIONS" asks the view model to
        // reload; the observer below then receives the new list.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                notificationsReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        viewModel.loadPushNotifications();
                    }
                }, new IntentFilter("RELOAD_NOTIFICATIONS")
        );

        // The observation is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getPushNotifications().observe(this, pushNotificationsObserver);

        // Runs last because it may call loadWebViewURL, which needs the WebView that setupWebView
        // configured.
        handleIntentAndPendingPushNotification(getIntent(), SessionStore.getPendingNotification());
    }

    /**
     * Decides where to go from an intent and any stored notification, in order of rising
     * precedence: the stored notification URL or the NOTIFICATION_URL extra, then the stored
     * notification's own type or URL, then the INITIAL_SELECTED_TAB extra. pendingDestination is
     * not reset at the start, so a value from an earlier call stays unless some branch overwrites
     * it. Only a url destination is acted on here; cart and favs wait for loadTabUrls.
     */
    private void handleIntentAndPendingPushNotification(Intent intentReceived, PushNotificationModel pendingNotification) {
        if(SessionStore.getNotificationUrl() != null) {
            this.pendingPushUrl = SessionStore.getNotificationUrl();
        } else {
            this.pendingPushUrl = intentReceived.getStringExtra("NOTIFICATION_URL");
        }

        if (pendingPushUrl != null && !pendingPushUrl.isEmpty()) {
            pendingDestination = M1Destination.url;
        }

        // This replaces whatever destination the URL check above chose, and can set it to none.
        // For a url result, evaluateDestinationOfPendingNotification also rewrites pendingPushUrl.
        if (pendingNotification != null) {
            pendingDestination = evaluateDestinationOfPendingNotification(pendingNotification);

            String utmCampaign = pendingNotification.getUtmCampaign();
            String utmSource = pendingNotification.getUtmSource();

            // Tagging needs both a non-empty campaign and a non-empty source; the medium is passed
            // on as it is. The none destination has no case, so it only gets the UTM tag.
            if (utmCampaign != null && utmSource != null && !utmCampaign.isEmpty() && !utmSource.isEmpty()) {
                TagManager.Companion.tagUTMParams(utmSource, utmCampaign, pendingNotification.getUtmMedium());

                switch(pendingDestination) {
                    case favs:
                        TagManager.Companion.tagDeepLink("com.belravex.android://openFavs", utmSource, utmCampaign, pendingNotification.getUtmMedium());
                        break;
                    case cart:
                        TagManager.Companion.tagDeepLink("com.belravex.android://openCart", utmSource, utmCampaign, pendingNotification.getUtmMedium());
                        break;
                    case url:
                        String fullUrl = pendingNotification.createFullURL();

                        // A notification with no full URL is tagged with an empty string.
                        if(fullUrl == null) {
                            fullUrl = "";
                        }

                        TagManager.Companion.tagDeepLink(fullUrl, utmSource, utmCampaign, pendingNotification.getUtmMedium());
                        break;
                }
            }
        }

        if(intentReceived != null) {
            String selectedTab = intentReceived.getStringExtra("INITIAL_SELECTED_TAB");

            // Tab names are matched against the HomeActivityTabs names without regard to case.
            // Home changes the destination only when GO_TO_URL_IN_HOME is present, and unknown
            // names leave it unchanged.
            if (selectedTab != null) {
                if (HomeActivityTabs.Cart.name().equalsIgnoreCase(selectedTab)) {
                    pendingDestination = M1Destination.cart;
                } else if (HomeActivityTabs.Favourites.name().equalsIgnoreCase(selectedTab)) {
                    pendingDestination = M1Destination.favs;
                } else if (HomeActivityTabs.Home.name().equalsIgnoreCase(selectedTab)) {
                    String goToUrl = intentReceived.getStringExtra("GO_TO_URL_IN_HOME");

                    if (goToUrl != null) {
                        pendingDestination = M1Destination.url;
                        pendingPushUrl = intentReceived.getStringExtra("GO_TO_URL_IN_HOME");
                    }
                }
            }
        }

        // The flag is cleared first so that this load is not skipped. Passing true then makes the
        // home load from a following loadTabUrls(true) be skipped, and the call also clears
        // pendingPushUrl.
        if (pendingDestination == M1Destination.url && pendingPushUrl != null && !pendingPushUrl.equals("")) {
            Log.i(TAG, "DESDE EL PUSH: " + pendingPushUrl);
            ignoreNextUrlRequest = false;
            loadWebViewURL(pendingPushUrl, true);
        }
    }

    /**
     * The guard in the script calls the page function only if the page defines it, so other pages
     * ignore the count. Example: a count of 4 runs "window.setNotificationsCount &&
     * window.setNotificationsCount(4)". Any exception is swallowed.
     */
    private void setNotificationCount(long count) {
        if(webView != null) {
            try {
                webView.evaluateJavascript("window.setNotificationsCount && window.setNotificationsCount("+ count +")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * A type of "openFavs" or "openCart", in any letter case, wins over a URL. Otherwise a
     * non-empty full URL is stored in pendingPushUrl as a side effect and gives url; anything else
     * gives none.
     */
    private M1Destination evaluateDestinationOfPendingNotification(PushNotificationModel pendingNotification) {
        if(pendingNotification == null) {
            return  MainActivity.M1Destination.none;
        }
        else if(pendingNotification.getNotificationType() != null) {
            if(pendingNotification.getNotificationType().equalsIgnoreCase("openFavs")) {
                return MainActivity.M1Destination.favs;
            }
            else if(pendingNotification.getNotificationType().equalsIgnoreCase("openCart")) {
                return  MainActivity.M1Destination.cart;
            }
        }

        String fullUrl = pendingNotification.createFullURL();

        if(fullUrl != null && !fullUrl.isEmpty()) {
            pendingPushUrl = fullUrl;
            return  MainActivity.M1Destination.url;
        }

        return  MainActivity.M1Destination.none;
    }

    /**
     * Notifications are reloaded and routing runs on the new intent; getIntent still returns the
     * older one, which is why the parameter is passed on.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewModel.loadPushNotifications();

        handleIntentAndPendingPushNotification(intent, SessionStore.getPendingNotification());
    }

    /**
     * Compares hosts without regard to case, so a URL whose host differs only in letter case still
     * matches. An empty or null URL, or one with no host, gives false.
     */
    private boolean isSameWithIndexHost(String url, String indexHost) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);

        return uri != null && !TextUtils.isEmpty(uri.getHost()) && uri.getHost().equalsIgnoreCase(indexHost);
    }

    /**
     * Shows the progress bar and fetches the country's tab URLs asynchronously. A success stores
     * them, rebuilds the bar, loads home when makeLoadRequest is true and applies a pending cart
     * or favourites destination. A failure shows the no-connection view and sets rechargeLoadUrls.
     */
    private void loadTabUrls(boolean makeLoadRequest) {
        runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));

        belraVexApi.getTabUrls(SessionStore.getCountryCode()).enqueue(new Callback<TabsUrlResponse>() {
            @Override
            public void onResponse(Call<TabsUrlResponse> call, Response<TabsUrlResponse> response) {
                // Skips all UI work once the activity is finishing, since the reply can arrive
                // after the user has left.
                if (!isFinishing()) {
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));

                    if (response.isSuccessful()) {
                        tabsUrlResponse = response.body();

                        // In debug mode, updateUrls receives the fixed shop root and the session's
                        // country base URL before the bar is built.
                        if (SessionStore.isDebugEnabled()) {
                            tabsUrlResponse.updateUrls("https://store.example", SessionStore.getCountryBaseUrl());
                        }

                        setupNavigationBottom();

                        // onCountryCodeUpdated passes false the first time a country is set,
                        // because the page that reported the country is already shown.
                        if (makeLoadRequest) {
                            loadWebViewURL(tabsUrlResponse.home, false);
                        }

                        noConnectionLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);

                        // Only cart and favs map to a tab index; url and none leave -1, so the bar
                        // is not moved. The tab is changed only when it differs from the current
                        // one.
                        if(pendingDestination != null) {

                            int indexToNavigate = -1;

                            switch (pendingDestination) {
                                case cart:
                                    indexToNavigate = TAB_CART_POSITION;
                                    break;
                                case favs:
                                    indexToNavigate = TAB_FAVORITES_POSITION;
                                    break;
                            }

                            if (indexToNavigate >= 0 && bottomNavigation != null && bottomNavigation.getCurrentItem() != indexToNavigate) {
                                final int finalTab = indexToNavigate;
                                runOnUiThread(() -> bottomNavigation.setCurrentItem(finalTab));
                            }
                        }

                        // Both are cleared on success only, so that a later tab response, for
                        // example after a country change, does not repeat the navigation.
                        pendingDestination = null;
                        pendingPushUrl = null;
                    } else {
                        // The web view is hidden behind the no-connection layout; rechargeLoadUrls
                        // makes the retry buttons call loadTabUrls again.
                        rechargeLoadUrls = true;
                        noConnectionLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TabsUrlResponse> call, Throwable t) {
                // Unlike onResponse, this hides the progress bar before checking isFinishing.
                progressBar.setVisibility(View.GONE);

                if (!isFinishing()) {
                    rechargeLoadUrls = true;
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the five tabs in a fixed order: home, help, favourites, account, cart. The listener
     * maps positions through the TAB_* constants, so this order must agree with them. The bar is
     * cleared first because a country change calls this again.
     */
    private void setupNavigationBottom() {
        //Remove all elements before being initialized, country can change
        bottomNavigation.removeAllItems();

        AHBottomNavigationItem homeItem = new AHBottomNavigationItem(getString(R.string.home), ContextCompat.getDrawable(this, R.drawable.ic_home_outline));
        AHBottomNavigationItem helpItem = new AHBottomNavigationItem(getString(R.string.help), ContextCompat.getDrawable(this, R.drawable.question_mark_circle));
        AHBottomNavigationItem favoritesItem = new AHBottomNavigationItem(getString(R.string.wishlist), ContextCompat.getDrawable(this, R.drawable.ic_heart_outline));
        AHBottomNavigationItem accountItem = new AHBottomNavigationItem(getString(R.string.my_account), ContextCompat.getDrawable(this, R.drawable.ic_user_outline));
        AHBottomNavigationItem cartItem = new AHBottomNavigationItem(getString(R.string.cart), ContextCompat.getDrawable(this, R.drawable.ic_cart_outline));

        bottomNavigation.addItem(homeItem);
        bottomNavigation.addItem(helpItem);
        bottomNavigation.addItem(favoritesItem);
        bottomNavigation.addItem(accountItem);
        bottomNavigation.addItem(cartItem);

        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.white));

        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.tab_bar_inactive_icon));

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        ViewCompat.setElevation(bottomNavigation, 0);

        // Each tap turns swipe refresh back on, since the page may have turned it off through
        // onSetOpenMenu. A tab's URL loads when it is position 0 or not already selected. Example:
        // tapping cart while on cart loads nothing, while tapping home again reloads home. The
        // return value is loadWebViewURL's result, and false when nothing loads.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            swipeRefreshLayout.setEnabled(true);

            String url = null;

            if (tabsUrlResponse != null) {
                if (position == -1) {
                    return true;
                }

                switch (position) {
                    case TAB_HOME_POSITION:
                        url = tabsUrlResponse.home;
                        break;
                    case TAB_HELP_POSITION:
                        url = tabsUrlResponse.help;
                        break;
                    case TAB_FAVORITES_POSITION:
                        url = tabsUrlResponse.favorites;
                        break;
                    case TAB_ACCOUNT_POSITION:
                        url = tabsUrlResponse.account;
                        break;
                    case TAB_CART_POSITION:
                        url = tabsUrlResponse.cart;
                        break;
                }

                if (url != null && (position == 0 || !wasSelected)) {
                    return loadWebViewURL(url, false);
                }
            }

            return false;
        });

        // Restores the cart badge from the stored count, because removeAllItems above dropped the
        // badges.
        refreshCartItems(SessionStore.getCartItemsNumber());
    }

    /**
     * A null count, meaning none has been stored yet, shows no badge. The work is posted to the UI
     * thread because bridge callbacks also call this method.
     */
    private void refreshCartItems(Integer cartItems) {
        if (cartItems != null) {
            runOnUiThread(() -> {
                AHNotification notification = new AHNotification.Builder()
                        .setText(Integer.toString(cartItems))
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setTextColor(ContextCompat.getColor(this, R.color.white))
                        .build();

                bottomNavigation.setNotification(notification, TAB_CART_POSITION);
            });
        }
    }

    /**
     * indexHost is fixed once here, from the debug country base URL or the fixed shop root. Later
     * changes to the debug setting or base URL do not reach the client or the bridge filter.
     */
    private void setupWebView() {
        String indexHost = Uri.parse(SessionStore.isDebugEnabled() ? SessionStore.getCountryBaseUrl() : "https://store.example").getHost();

        webView.getSettings().setUserAgentString(AppUtils.INSTANCE.customUserAgent(webView));

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // The subclass keeps the superclass's isRedirected flag up to date and reports back to
        // this activity as its listener.
        webView.setWebViewClient(new AppWebViewClient(progressBar, this) {

            // Compresses the bitmap into memory at quality 80 in the given format and returns the
            // bytes as a stream.
            private InputStream getBitmapInputStream(Bitmap image, Bitmap.CompressFormat format) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                image.compress(format, 80, stream);

                byte[] byteArray = stream.toByteArray();

                return new ByteArrayInputStream(byteArray);
            }

            // Every navigation shows the progress bar, which onPageLoad hides. Leaving the index
            // host sets isRedirected, but both branches return false, so the WebView loads every
            // URL itself.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("M1 WebView", "shouldOverrideUrlLoading: " + url);

                runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));

                if (isSameWithIndexHost(url, indexHost)) {
                    isRedirected = false;
                    return false;
                } else {
                    isRedirected = true;
                }
                return false;
            }

            // Same as the string form, except that a foreign host also triggers
            // relaunchIfMovedToV2, which may switch to the splash screen. A null request is passed
            // to the superclass.
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("M1 WebView", "shouldOverrideUrlLoading: " + request.getUrl());

                runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));

                if (request != null && request.getUrl() != null) {
                    final String url = request.getUrl().toString();
                    String host = request.getUrl().getHost();

                    if (isSameWithIndexHost(url, indexHost)) {
                        isRedirected = false;
                        return false;
                    } else {
                        isRedirected = true;
                        relaunchIfMovedToV2(host);
                        return false;
                    }
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            // pageUrl is written first, so that the bridge filter sees the new page before any of
            // its scripts run. In debug mode the first page to start is replaced by the country
            // base URL; isFirstLoad is cleared either way.
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;

                if(isFirstLoad) {
                    isFirstLoad = false;
                    if (SessionStore.isDebugEnabled() ) {
                        webView.loadUrl(SessionStore.getCountryBaseUrl());
                    }
                }

                Log.d("M1 WebView", "onPageStarted: " + url);
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.d("M1 WebView", "onPageFinished: " + url);

                // A freshly loaded page has lost the earlier count, so the unread total is worked
                // out again from the latest list and sent once more.
                List<PushNotificationModel> items = viewModel.getPushNotifications().getValue();

                long count = items.stream()
                        .filter(model -> !model.getRead())
                        .count();

                setNotificationCount(count);

                String cookies = CookieManager.getInstance().getCookie(url);

                if (cookies != null) {
                    Log.d("M1 WebView", "Cookies are set for this page");
                }

                // A URL containing the logout-success path is reported to analytics as a customer
                // logout.
                if (url.contains("/customer/account/logoutSuccess/")) {
                    TagManager.Companion.customerLogout();
                }
            }
        });

        // Enables JavaScript
        WebSettings webSettings = webView.getSettings();
        // The bridge pages need JavaScript, and DOM storage lets them keep local data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Pages of other hosts load here too, but only the store's own pages reach the app.
        webView.addJavascriptInterface(new BelraVexJavaScriptInterface(this, this) {
            // Runs on the WebView's bridge thread, not the UI thread, which is why pageUrl is
            // volatile. The page reaches this object as window.Android, and only messages from a
            // page on the index host are passed to the superclass.
            @JavascriptInterface
            @Override public void postMessage(String type, String data) {
                if (isSameWithIndexHost(pageUrl, indexHost)) {
                    super.postMessage(type, data);
                }
            }
        }, "Android");
    }

    /**
     * An empty URL returns true and changes nothing. Otherwise, unless the call is skipped, it
     * records lastUrlRequested, stops the current load, and either loads the URL when online or
     * shows the no-connection view and returns false. Every non-empty call ends by setting
     * ignoreNextUrlRequest to ignoreNext and clearing pendingPushUrl.
     */
    private boolean loadWebViewURL(String url, boolean ignoreNext) {
        boolean success = true;

        if(url.equals("")) {
            return success;
        }

        if(!ignoreNextUrlRequest) {
            lastUrlRequested = url;

            webView.stopLoading();

            if (hasInternetConnection) {
                // The cookie is set before loadUrl so that the first request for the page already
                // carries it.
                CookieManager.getInstance().setCookie(url, "appView=cookie_value; path=/");
                webView.loadUrl(url);

                noConnectionLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                noConnectionLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                success = false;
            }
        }
        else {
            success = false;
        }

        // This runs even when the load above was skipped, so a skipped call with false turns
        // loading back on.
        ignoreNextUrlRequest = ignoreNext;
        pendingPushUrl = null;

        return success;
    }

    /**
     * Online, it goes back in the WebView history. Offline, it shows the no-connection view
     * without navigating. With no history, the default back behaviour closes the activity.
     */
    @Override public void onBackPressed() {
        if (webView.canGoBack()) {
            if (hasInternetConnection) {
                webView.stopLoading();
                webView.goBack();
            } else {
                noConnectionLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Example: with 2 stored, a report of 2 does nothing, while a report of 3 stores 3 and shows a
     * badge of "3". With nothing stored, the first report is always stored and shown. The
     * comparison unboxes the stored Integer.
     */
    @Override public void onCartItemsUpdated(int cartItemsNumber) {
        if (SessionStore.getCartItemsNumber() != null) {
            if (SessionStore.getCartItemsNumber() != cartItemsNumber) {
                SessionStore.setCartItemsNumber(cartItemsNumber);
                refreshCartItems(cartItemsNumber);
            }
        } else {
            SessionStore.setCartItemsNumber(cartItemsNumber);
            refreshCartItems(cartItemsNumber);
        }
    }

    /**
     * Looks for the version entry whose name equals currentVersion, ignoring case, and reports
     * whether that name is "v1". If several match, the last one decides; an empty list or no match
     * gives false.
     */
    private boolean isCountryV1(CountryConfigurationModel countryConfigurationModel) {
        boolean isV1Country = false;

        List<VersionModel> versionModels = countryConfigurationModel.getVersions();

        if (!versionModels.isEmpty()) {
            for (VersionModel version : versionModels) {
                if (version.getVersion().equalsIgnoreCase(countryConfigurationModel.getCurrentVersion()))
                    isV1Country = version.getVersion().equalsIgnoreCase("v1");
            }
        }

        return isV1Country;
    }

    /**
     * Reads the landing configuration asynchronously. For the country whose code equals the
     * session's, it takes the host of its "v2" URL. If the WebView is heading to that host and the
     * country's current version is not v1, the country is selected again and the app restarts
     * through the splash screen. Other countries keep an empty v2Host.
     */
    private void relaunchIfMovedToV2(String newHost) {
        new LandingConfigurationLocalProvider(this).fetch(
                CoroutineCallback.Companion.call((landingConfigurationModel, throwable) -> {
                    if (landingConfigurationModel != null) {
                        List<CountryConfigurationModel> countryConfigurationModels = landingConfigurationModel.getCountries();

                        for (CountryConfigurationModel countryConfigurationModel : countryConfigurationModels) {
                            // An exception from one country's entry is swallowed, so the loop goes
                            // on to the next country.
                            try {
                                List<VersionModel> versionModels = countryConfigurationModel.getVersions();
                                String v2Host = "";

                                if (!versionModels.isEmpty()) {
                                    for (VersionModel versionModel : versionModels) {
                                        if (versionModel.getVersion().equalsIgnoreCase("v2") && countryConfigurationModel.getCountryCode().equals(SessionStore.getCountryCode())) {
                                            Uri uri = Uri.parse(versionModel.getUrl());

                                            v2Host = uri.getHost();
                                        }
                                    }
                                }

                                if (v2Host.equalsIgnoreCase(newHost)) {
                                    if (isCountryV1(countryConfigurationModel)) {
                                        // This return leaves the whole callback, not just the
                                        // current country, so no later country is checked.
                                        return;
                                    }

                                    setCountryConfiguration(countryConfigurationModel);
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }

                    return;
                })
        );
    }

    /**
     * Takes the first country whose code matches, ignoring case, and selects it; with no match or
     * no configuration it does nothing.
     */
    private void updateCountryModel(String countryCode) {
        new LandingConfigurationLocalProvider(this).fetch(
                CoroutineCallback.Companion.call((landingConfigurationModel, throwable) -> {
                    if (landingConfigurationModel != null) {

                        List<CountryConfigurationModel> countries = landingConfigurationModel.getCountries();

                        CountryConfigurationModel countryConfigurationModel = null;

                        for(CountryConfigurationModel model : countries) {
                            if(model.getCountryCode().equalsIgnoreCase(countryCode)) {
                                countryConfigurationModel = model;
                                break;
                            }
                        }

                        if (countryConfigurationModel != null) {
                            setCountryConfiguration(countryConfigurationModel);
                        }
                    }
                })
        );
    }

    /**
     * Saves the selection asynchronously. Once the save completes, only a country whose current
     * version is not v1 leaves this screen for the splash screen.
     */
    private void setCountryConfiguration(CountryConfigurationModel countryConfigurationModel) {
        new CountryConfigurationLocalProvider(this).setSelected(
                countryConfigurationModel,
                CoroutineCallback.Companion.call((aBoolean, throwable) -> {
                    if (!isCountryV1(countryConfigurationModel)) {
                        launchSplash();
                    }
                })
        );
    }

    /**
     * Posted to the UI thread because the configuration callbacks may call it from elsewhere.
     * finish keeps Back from returning here.
     */
    private void launchSplash() {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        });
    }

    /**
     * The token resend flag is set on every report, even an unchanged one. A first country is
     * stored, its model is selected and tabs are fetched without loading home. A different country
     * does the same but also loads the new home page. An unchanged code changes nothing else.
     */
    @Override public void onCountryCodeUpdated(String newCountryCode) {
        SessionStore.setShouldSendToken(true);

        if (StringUtils.isBlank(SessionStore.getCountryCode())) {
            SessionStore.setCountryCode(newCountryCode);
            updateCountryModel(newCountryCode);

            loadTabUrls(false);
        } else if (!SessionStore.getCountryCode().equals(newCountryCode)) {
            SessionStore.setCountryCode(newCountryCode);
            updateCountryModel(newCountryCode);

            loadTabUrls(true);

        }
    }

    /**
     * The token is stored when none is stored yet or when it differs. Sending is then always
     * attempted, but sendFirebaseTokenToServer returns early unless the resend flag is set.
     */
    @Override public void onTokenUpdated(String newToken) {
        if (StringUtils.isNotBlank(SessionStore.getToken())) {
            if (!SessionStore.getToken().equals(newToken)) {
                SessionStore.setToken(newToken);
            }
        } else {
            SessionStore.setToken(newToken);
        }

        Log.i(TAG, "onTokenUpdated");

        sendFirebaseTokenToServer(newToken);
    }

    /**
     * Expects JSON such as {"eventName":"view","params":{"id":7}} and flattens params into
     * strings, here {"id":"7"}, before tagging. A missing params object gives an empty map, and
     * malformed JSON is recorded in Crashlytics.
     */
    @Override
    public void onEmarsysEvent(String data) {
        try {
            JSONObject json = new JSONObject(data);

            String eventName = json.optString("eventName");

            if (eventName == null) {
                return;
            }

            JSONObject params = json.optJSONObject("params");

            Map<String, String> paramsMap = new HashMap<>();

            if (params != null) {
                Iterator<String> keys = params.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    paramsMap.put(key, params.optString(key));
                }
            }

            TagManager.Companion.tagEmarsysWebEvent(eventName, paramsMap);

        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Moves the bar to match a tab the page reports, only when it differs from the current one,
     * and on the UI thread because bridge calls arrive off it.
     */
    @Override public void onTabPositionChanged(int position) {
        if (bottomNavigation != null && bottomNavigation.getCurrentItem() != position) {
            runOnUiThread(() -> bottomNavigation.setCurrentItem(position));
        }
    }

    @Override public void onPopUpBelraVexCookieUpdated(Boolean shouldUpdateCookie) {
        //Forcing to save cookies
        CookieManager.getInstance().flush();
    }

    /**
     * Opens the app's store listing in a separate new task without history. When no app handles
     * the market scheme, the web listing opens instead.
     */
    @Override public void openPlaystoreApp() {
        final Context context = getApplicationContext();
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Starts the interactive Google sign-in with the configured web client ID; the result comes
     * back through onActivityResult under RC_SIGN_IN.
     */
    @Override public void onGoogleLoginSelected() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        GoogleSignIn.getLastSignedInAccount(this);

        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * The result reaches the callback registered in onCreate only after onActivityResult forwards
     * it to callbackManager.
     */
    @Override public void onFacebookLoginSelected() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    @Override public void onExternalWebsite(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Records the analytics event before opening the notification list.
     */
    @Override public void onOpenNotificationCenter() {
        TagManager.Companion.tagEvent(TagManager.Events.openNotifications, new Bundle(), TagManager.SourceElements.notificationsNavigationButton);

        startActivity(new Intent(this, NotificationsActivity.class));
    }

    /**
     * The data is parsed as JSON first, so malformed input is caught and recorded before Gson maps
     * it to a TransitionDataModel. When its version differs from the stored country version, the
     * transition screen takes over and this activity finishes.
     */
    @Override
    public void onSetVersion(String data) {
        try {
            JSONObject json = new JSONObject(data);

            String jsonString = json.toString();

            Gson gson = new Gson();

            TransitionDataModel transitionModel = gson.fromJson(jsonString, TransitionDataModel.class);

            if (!transitionModel.getVersion().equals(SessionStore.getCountryVersion())) {
                Intent intent = new Intent(this, TransitionActivity.class);
                intent.putExtra("transitionData", transitionModel);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Expects "text||title", split on the literal "||". Example: "Hello||Share with" shares
     * "Hello" under the chooser title "Share with". Both parts must be present, because index 1 is
     * read without a check.
     */
    @Override public void onExternalTextShare(String shareData) {
        String[] shareDataArray = shareData.split("(\\|\\|)");

        String textToShare = shareDataArray[0];
        String chooserTitle = shareDataArray[1];

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, chooserTitle));
    }

    /**
     * Expects "app||text||title". It shares through the first plain-text send target whose package
     * or activity name, lowercased, contains app; app itself is not lowercased, so it must be sent
     * in lower case. If nothing matches, nothing happens.
     */
    @Override public void onExternalSpecificAppTextShare(String shareData) {
        String[] shareDataArray = shareData.split("(\\|\\|)");

        String appName = shareDataArray[0];
        String textToShare = shareDataArray[1];
        String chooserTitle = shareDataArray[2];

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        final PackageManager pm = getPackageManager();

        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);

        if (!matches.isEmpty()) {
            for (ResolveInfo info : matches) {
                if (info.activityInfo.packageName.toLowerCase().contains(appName) ||
                        info.activityInfo.name.toLowerCase().contains(appName)) {
                    intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    intent.setPackage(info.activityInfo.packageName);

                    startActivity(Intent.createChooser(intent, chooserTitle));

                    break;
                }
            }
        }
    }

    /**
     * The choice is matched by comparing the option labels. The slot "front" uses the front codes,
     * and any other value uses the back codes.
     */
    @Override public void onChooseMobileDNIImage(String imageSlot) {
        final CharSequence[] options = {
                getString(R.string.take_photo), getString(R.string.choose_gallery), getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals(getString(R.string.take_photo))) {
                if (imageSlot.equals("front")) {
                    getDniImageFromCamera(DNI_FRONT_IMAGE_CAMERA_REQUEST_CODE);
                } else {
                    getDniImageFromCamera(DNI_BACK_IMAGE_CAMERA_REQUEST_CODE);
                }
            } else if (options[item].equals(getString(R.string.choose_gallery))) {

                if (imageSlot.equals("front")) {
                    getDniImageFromGallery(DNI_FRONT_IMAGE_GALLERY_REQUEST_CODE);
                } else {
                    getDniImageFromGallery(DNI_BACK_IMAGE_GALLERY_REQUEST_CODE);
                }
            } else if (options[item].equals(getString(R.string.cancel))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * An image that was not chosen is sent as an empty string; both fields go out as a form post
     * under the "dniImages" option.
     */
    @Override public void onSubmitMobileDNIImages() {
        final String encodedFrontImage = GetBase64ImageString(dniImageFront);
        final String encodedBackImage = GetBase64ImageString(dniImageBack);

        Map<String, String> params = new HashMap<>();
        params.put("front_image", encodedFrontImage);
        params.put("back_image", encodedBackImage);

        sendPostRequest(params, "dniImages");
    }

    /**
     * The page sends "true" while its menu is open, which turns swipe refresh off; any other value
     * turns it on. A tab tap also turns it back on.
     */
    @Override public void onSetOpenMenu(String open) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(!open.equals("true"));
            }
        });
    }

    /**
     * Runs on the bridge thread, so hiding the bar is posted to the UI thread.
     */
    @Override public void onPageLoad() {
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    /**
     * The code is stored before asking for permission. A grant makes onRequestPermissionsResult
     * call this again, and the second pass opens the picker.
     */
    public void getDniImageFromGallery(int imageNumber) {
        image_request_code = imageNumber;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            pickFromGallery(imageNumber);
        }
    }

    /**
     * Storage permission is asked for first and camera permission second, one request at a time.
     * Each request returns early, and a grant re-enters here until both are held.
     */
    public void getDniImageFromCamera(int imageNumber) {
        image_request_code = imageNumber;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return;
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);
                return;
            } else {
                takePictureWIthCamera(imageNumber);
            }
        }
    }

    /**
     * The request code is the image code itself, so onActivityResult can tell the slot and the
     * source apart. EXTRA_MIME_TYPES limits the picker to JPEG and PNG.
     */
    private void pickFromGallery(int imageNumber) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});

        startActivityForResult(intent, imageNumber);
    }

    /**
     * createImageFile sets cameraFilePath before the camera starts, and the camera writes into
     * that file through the FileProvider URI. The authority must match a provider declared for the
     * app. If the file cannot be made, the path is cleared and a toast is shown.
     */
    private void takePictureWIthCamera(int imageNumber) {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoURI = FileProvider.getUriForFile(this, "com.belravex.android.provider", createImageFile());

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            startActivityForResult(takePictureIntent, imageNumber);
        } catch (IOException e) {
            cameraFilePath = null;
            showToast(R.string.imageGenerationError, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Makes a temporary file with the prefix "JPEG_" in the public DCIM/Camera folder; the empty
     * suffix gives it no extension. createTempFile throws IOException if the folder cannot be
     * written.
     */
    private File createImageFile() throws IOException {
        File image = File.createTempFile("JPEG_", "", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
        cameraFilePath = Uri.fromFile(image);
        return image;
    }

    /**
     * Returns "" for a null Uri or an image that cannot be decoded. A content Uri is read through
     * its DATA column path, or decoded from its stream when that fails. The bitmap is scaled to
     * 500 pixels wide, encoded as PNG and returned as Base64. The DEFAULT flag wraps the Base64
     * output into lines.
     */
    public String GetBase64ImageString(Uri imageFileFullPath) {
        if (imageFileFullPath == null) {
            return "";
        }

        Bitmap bitmap;

        if (!"file".equals(imageFileFullPath.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver()
                    .query(imageFileFullPath, filePathColumn, null, null, null);
            String filePath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                }
                cursor.close();
            }

            Bitmap bitmap1 = filePath != null ? BitmapFactory.decodeFile(filePath) : null;
            if (bitmap1 == null) {
                bitmap1 = decodeContentUri(imageFileFullPath);
            }
            if (bitmap1 == null) {
                return "";
            }
            bitmap1 = Bitmap.createBitmap(bitmap1);

            int originalWidth = bitmap1.getWidth();
            int originalHeight = bitmap1.getHeight();

            // Keeps the aspect ratio, with the cast truncating. Example: 1000x1500 gives
            // 1500/1000*500 = 750, so 500x750; 1000x333 gives 166.5, so 500x166.
            int ratio = (int) ((originalHeight / (double) originalWidth) * 500);
            bitmap = Bitmap.createScaledBitmap(bitmap1, 500, ratio, false);
        } else {
            // File Uris, such as camera captures, are decoded straight from their path.
            Bitmap bitmap1 = BitmapFactory.decodeFile(imageFileFullPath.getPath());
            bitmap1 = Bitmap.createBitmap(bitmap1);

            int originalWidth = bitmap1.getWidth();
            int originalHeight = bitmap1.getHeight();

            int ratio = (int) ((originalHeight / (double) originalWidth) * 500);

            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imageFileFullPath.getPath()), 500, ratio, false);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * The stream is closed by try-with-resources. An IOException gives null, and so does data that
     * is not an image.
     */
    private Bitmap decodeContentUri(Uri uri) {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An empty permissions array, as when the request was interrupted, is ignored. When the first
     * result is granted for one of the listed codes, the pending image request runs again: gallery
     * codes go back to the gallery path and every other code to the camera path. Any denial shows
     * an error dialog.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length < 1)
            return;

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 3:
                case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                    if (image_request_code == DNI_FRONT_IMAGE_GALLERY_REQUEST_CODE || image_request_code == DNI_BACK_IMAGE_GALLERY_REQUEST_CODE) {
                        getDniImageFromGallery(image_request_code);
                    } else {
                        getDniImageFromCamera(image_request_code);
                    }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setMessage(R.string.permission_refused)
                    .setTitle("Error")
                    .setPositiveButton("OK", null)
                    .setCancelable(true);
            builder.create().show();
        }
    }

    /**
     * A camera result of 0 means the user cancelled. Any other result uses cameraFilePath, since
     * the picture went into that file and data is not read. A gallery result with no data clears
     * that slot. super runs last for every code.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_SIGN_IN:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);

                break;
            case DNI_BACK_IMAGE_CAMERA_REQUEST_CODE:
                //result is 0 means user cancelled click flow, otherwise its OK or result is -1
                if (resultCode != 0) {
                    if (cameraFilePath != null) {
                        dniImageBack = (cameraFilePath);
                        sendImageFileNameToLabel("back_image_label", cameraFilePath.toString());
                    }
                }
                break;
            case DNI_FRONT_IMAGE_CAMERA_REQUEST_CODE:
                //result is 0 means user cancelled click flow, otherwise its OK or result is -1
                if (resultCode != 0) {
                    if (cameraFilePath != null) {
                        dniImageFront = (cameraFilePath);
                        sendImageFileNameToLabel("front_image_label", cameraFilePath.toString());
                    }
                }
                break;
            case DNI_BACK_IMAGE_GALLERY_REQUEST_CODE:
                if (data != null) {
                    dniImageBack = (data.getData());
                    sendImageFileNameToLabel("back_image_label", dniImageBack.toString());
                } else {
                    dniImageBack = null;
                }
                break;
            case DNI_FRONT_IMAGE_GALLERY_REQUEST_CODE:
                if (data != null) {
                    dniImageFront = (data.getData());
                    sendImageFileNameToLabel("front_image_label", dniImageFront.toString());
                } else {
                    dniImageFront = null;
                }
                break;
            case RC_FACEBOOK_SIGN_IN:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows only the last path segment plus ".jpg" in the page element with the given ID. Example:
     * ".../media/42" becomes "42.jpg".
     */
    public void sendImageFileNameToLabel(String labelId, String imageFullPath) {
        String filename = imageFullPath.substring((imageFullPath.lastIndexOf("/") + 1));
        filename += ".jpg";

        webView.evaluateJavascript("document.getElementById('" + labelId + "').innerHTML=\"" + filename + "\"", null);
    }

    /**
     * Request code for the interactive Google sign-in. It shares the onActivityResult switch with
     * the Constants codes, and that switch would not compile if two of the codes were equal.
     */
    private static final int RC_SIGN_IN = 100;

    /**
     * Serves both the silent and the interactive sign-in. getResult throws ApiException on
     * failure, and then only the status code is logged and nothing is sent.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            sendLoginInformationToServer(account.getId(), account.getDisplayName(), account.getGivenName(), account.getFamilyName(), account.getIdToken(), account.getEmail());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * The Google ID token is sent as "idToken", and "store" carries the session country code.
     */
    public void sendLoginInformationToServer(String userId, String displayName, String givenName, String familyName, String accessToken, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("appView", "true");
        params.put("userId", userId);
        params.put("givenName", givenName);
        params.put("familyName", familyName);
        params.put("fullName", displayName);
        params.put("idToken", accessToken);
        params.put("email", email);
        params.put("store", SessionStore.getCountryCode());

        sendPostRequest(params, "google");
    }

    /**
     * The Facebook access token is sent under "idToken", and the session token goes along as
     * "frontend".
     */
    public void sendFacebookLoginInformationToServer(String id, String first_name, String last_name, String accessToken, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("appView", "true");
        params.put("userId", id);
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("idToken", accessToken);
        params.put("email", email);
        params.put("frontend", SessionStore.getToken());
        params.put("store", SessionStore.getCountryCode());

        sendPostRequest(params, "facebook");
    }

    /**
     * Posted to the UI thread because network and bridge callbacks call it from other threads; the
     * application context keeps the toast valid after a finish.
     */
    public void showToast(int message, int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, duration).show();
            }
        });
    }

    /**
     * Synchronized, so two threads asking at the same time still get the same queue; the
     * application context keeps the queue from holding this activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The URL depends on the option: the country "UY" uses the root path and any other code is
     * inserted first. Example: "AR" gives "/AR/socialconnect/google/connect". An unknown option
     * leaves the URL empty. A reply with a "url" field loads that page after a login; with none,
     * the page reloads. An image upload reply instead clears both chosen images.
     */
    public void sendPostRequest(Map<String, String> params, String option) {
        RequestQueue queue = getRequestQueue(this);

        String url = "";

        switch (option) {
            case "google":
                if (SessionStore.getCountryCode().equalsIgnoreCase("UY")) {
                    url = "https://store.example/socialconnect/google/connect";
                } else {
                    url = "https://store.example/" + SessionStore.getCountryCode() + "/socialconnect/google/connect";
                }

                break;
            case "facebook":
                if (SessionStore.getCountryCode().equalsIgnoreCase("UY")) {
                    url = "https://store.example/socialconnect/facebook/connect";
                } else {
                    url = "https://store.example/" + SessionStore.getCountryCode() + "/socialconnect/facebook/connect";
                }

                break;
            case "dniImages":
                if (SessionStore.getCountryCode().equalsIgnoreCase("UY")) {
                    url = "https://store.example/customer/account/mobileadddniimagestocustomer";
                } else {
                    url = "https://store.example/" + SessionStore.getCountryCode() + "/customer/account/mobileadddniimagestocustomer";
                }

                // A pending-upload toast is shown only when at least one image was chosen.
                if (dniImageFront != null || dniImageBack != null) {
                    showToast(R.string.image_upload_pending, Toast.LENGTH_SHORT);
                }
        }

        final String finalOption = option;
        final String finalUrl = url;

        StringRequest postRequest = new StringRequest(Request.Method.POST, finalUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String urlToRedirect = "";

                        try {
                            JSONObject responseJSON = new JSONObject(response);

                            urlToRedirect = responseJSON.getString("url");
                        } catch (JSONException ex) {
                            urlToRedirect = "";
                        }

                        if (!option.equals("dniImages")) {
                            if (urlToRedirect.isEmpty()) {
                                webView.reload();
                            } else {
                                webView.loadUrl(urlToRedirect);
                            }
                        } else {
                            dniImageBack = null;
                            dniImageFront = null;
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        switch (finalOption) {
                            case "google":
                                showToast(R.string.google_login_error, Toast.LENGTH_SHORT);
                                break;
                            case "facebook":
                                showToast(R.string.facebook_login_error, Toast.LENGTH_SHORT);
                                break;
                            case "dniImages":
                                showToast(R.string.image_upload_error, Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                }) {

            // Jumps this request ahead of normal-priority requests already waiting in the queue.
            @NonNull @Override public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            // Runs on a Volley worker thread before the listener, which is why the toasts are
            // posted. On status 200, each login Set-Cookie header is copied into the WebView
            // cookie store under the home URL, or under the request URL when tabs are not loaded
            // yet. The page session is then logged in before the listener reloads it.
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response.statusCode == 200) {
                    if (!finalOption.equals("dniImages")) {
                        for (Header header : response.allHeaders) {
                            if (header.getName().equalsIgnoreCase("Set-Cookie")) {
                                CookieManager.getInstance().setCookie(tabsUrlResponse != null ? tabsUrlResponse.home : finalUrl, header.getValue());
                            }
                        }
                    } else {
                        if (dniImageBack != null || dniImageFront != null) {
                            showToast(R.string.image_upload_successful, Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    if (!finalOption.equals("dniImages")) {
                        showToast(R.string.login_error, Toast.LENGTH_SHORT);
                    } else {
                        showToast(R.string.image_upload_error, Toast.LENGTH_SHORT);
                    }
                }

                return super.parseNetworkResponse(response);
            }

            // Volley's base headers are empty, so in practice the map holds only the WebView's
            // cookies for the shop root, which lets the request share the page's session. If the
            // base call throws, an empty map is sent and the cookie is left out.
            @Override public Map<String, String> getHeaders() {
                try {
                    Map<String, String> headersMap = super.getHeaders();
                    if (headersMap == null || headersMap.isEmpty()) {
                        headersMap = new HashMap<>();
                    }
                    addSessionCookie(headersMap);
                    return headersMap;
                } catch (AuthFailureError e) {
                    return new HashMap<>();
                }
            }

            public void addSessionCookie(Map<String, String> headersMap) {
                String domain = "https://store.example";

                String cookie = CookieManager.getInstance().getCookie(domain);

                headersMap.put("cookie", cookie);
            }

            // Volley form-encodes this map as the POST body.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Timeout of 6000 ms with one retry. Each retry grows the timeout by timeout times
        // multiplier, so the second attempt waits up to 12000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(6000,
                1,
                1.0f));
        queue.add(postRequest);
    }

    @OnClick(R.id.try_again_button)
    public void onTryAgainClicked() {
        // The probe runs on the io scheduler and the result is handled on the main thread. The
        // assignment inside the if both stores the result and tests it. Order of choice: refetch
        // the tabs after a failed tab request, then the last URL, then home, then the shop root.
        // While still offline nothing changes.
        isInternetAvailableObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReachable -> {
                    if (hasInternetConnection = isReachable) {
                        if (rechargeLoadUrls) {
                            rechargeLoadUrls = false;
                            loadTabUrls(true);
                        } else if (StringUtils.isNotBlank(lastUrlRequested)) {
                            loadWebViewURL(lastUrlRequested, false);
                        } else if (tabsUrlResponse != null && StringUtils.isNotBlank(tabsUrlResponse.home)) {
                            loadWebViewURL(tabsUrlResponse.home, false);
                        } else {
                            loadWebViewURL("https://store.example", false);
                        }
                    }
                });
    }

    /**
     * Same as the plain retry, except that it skips the last URL and goes to home, or the shop
     * root when no home is known.
     */
    @OnClick(R.id.try_again_home_page_button)
    public void onTryAgainHomePageClicked() {
        isInternetAvailableObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReachable -> {
                    if (hasInternetConnection = isReachable) {
                        if (rechargeLoadUrls) {
                            rechargeLoadUrls = false;
                            loadTabUrls(true);
                        } else if (tabsUrlResponse != null && StringUtils.isNotBlank(tabsUrlResponse.home)) {
                            loadWebViewURL(tabsUrlResponse.home, false);
                        } else {
                            loadWebViewURL("https://store.example", false);
                        }
                    }
                });
    }

    /**
     * Does nothing unless the resend flag is set. With a stored Firebase token it sends that token
     * and subscribes to the topic "android-" plus the country code, for example "android-AR".
     * Otherwise it fetches a token first, stores it and then does the same. The flag is cleared
     * only when the backend replies successfully.
     */
    private void sendFirebaseTokenToServer(final String userToken) {

        if (!SessionStore.isShouldSendToken()) {
            return;
        }

        try {
            final String previousToken = SessionStore.getFirebaseToken();

            if (previousToken != null) {
                sendTokenToBackend(userToken, previousToken);

                FirebaseMessaging.getInstance().subscribeToTopic("android-" + SessionStore.getCountryCode())
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override public void onComplete(@NonNull Task<Void> task) {
                                Log.i(TAG, "subscribeToTopic");
                            }
                        });
            } else {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        try {
                            if (!task.isSuccessful()) {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Could not fetch FirebaseToken"));
                                return;
                            }

                            String firebaseToken = task.getResult();

                            // An empty token, or one starting with "com.google", is reported to
                            // Crashlytics.
                            if (firebaseToken.isEmpty() || firebaseToken.startsWith("com.google")) {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid token format"));
                            }
                            SessionStore.setFirebaseToken(firebaseToken);

                            sendTokenToBackend(userToken, firebaseToken);

                            FirebaseMessaging.getInstance().subscribeToTopic("android-" + SessionStore.getCountryCode())
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override public void onComplete(@NonNull Task<Void> task) {
                                            Log.i(TAG, "subscribeToTopic");
                                        }
                                    });
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("sendFirebaseTokenToServer: ");
        }
    }

    /**
     * Shows the no-connection view only when the probe also fails. The failing URL is then
     * remembered so that the first retry button reloads it. When the host is reachable the error
     * is left to the page.
     */
    @Override public void onErrorReceived(String failingUrl) {
        isInternetAvailableObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReachable -> {
                    if (!(hasInternetConnection = isReachable)) {
                        webView.stopLoading();
                        noConnectionLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        if (StringUtils.isNotBlank(failingUrl)) {
                            lastUrlRequested = failingUrl;
                        }
                    }
                });
    }

    /**
     * Reports whether the notification channel is enabled, then probes every 30 seconds, with the
     * first probe after 30 seconds, and refreshes the notification list.
     */
    @Override protected void onResume() {
        super.onResume();

        boolean areNotificationsEnabled = BelraVexFirebaseMessagingService.isNotificationEnabled(this, getString(R.string.notification_channel_id));

        TagManager.Companion.setAreNotifications(areNotificationsEnabled);

        mInternetDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .flatMap(tick -> isInternetAvailableObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReachable -> hasInternetConnection = isReachable);

        viewModel.loadPushNotifications();
    }

    /**
     * Disposing stops the probe while the screen is hidden; onResume starts a new one.
     */
    @Override protected void onPause() {
        super.onPause();

        if (mInternetDisposable != null) {
            mInternetDisposable.dispose();
        }
    }

    /**
     * The receiver is unregistered before super so that no broadcast reaches a destroyed activity.
     */
    @Override protected void onDestroy() {
        if (notificationsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationsReceiver);
        }
        super.onDestroy();
    }

    /**
     * Each subscription opens a new connection, which blocks, so callers subscribe on the io
     * scheduler. Only an HTTP 200 counts as reachable; an IOException, including a connect timeout
     * of 1.5 s, gives false.
     */
    public Observable<Boolean> isInternetAvailableObservable() {
        return Observable.fromCallable(() -> {
            HttpURLConnection urlc = null;
            try {
                urlc =
                        (HttpURLConnection) new URL("https://store.example/test.html").openConnection();
                urlc.setRequestProperty("User-Agent", "Android");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1500);
                urlc.connect();
                return (urlc.getResponseCode() == 200);
            } catch (IOException e) {
                return false;
            } finally {
                if (urlc != null) {
                    urlc.disconnect();
                }
            }
        });
    }

    /**
     * Posts the Firebase token with device, country and build details to the same per-country path
     * scheme as sendPostRequest. Success clears the resend flag and failure sets it again, so a
     * later token or country update tries once more.
     */
    public void sendTokenToBackend(final String userToken, final String firebaseToken) {
        final boolean areNotificationsEnabled = BelraVexFirebaseMessagingService.isNotificationEnabled(this, getString(R.string.notification_channel_id));

        Map<String, String> params = new HashMap<>();
        params.put("token", firebaseToken);
        params.put("device", "mob");
        params.put("country", SessionStore.getCountryCode());
        params.put("provider", "android");
        params.put("userToken", userToken);
        params.put("version", "4.0.2(403)");
        params.put("buildType", "release");
        params.put("environment", "production");
        params.put("notificationsEnabled", areNotificationsEnabled ? "true" : "false");

        params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));


        RequestQueue queue = getRequestQueue(this);

        String url = "";
        if (SessionStore.getCountryCode().equalsIgnoreCase("UY")) {
            url = "https://store.example/firebase/token/addApp";
        } else {
            url = "https://store.example/" + SessionStore.getCountryCode() + "/firebase/token/addApp";
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "onResponse: " + response);
                        SessionStore.setShouldSendToken(false);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SessionStore.setShouldSendToken(true);
                    }
                }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override public Map<String, String> getHeaders() {
                try {
                    Map<String, String> headersMap = super.getHeaders();
                    if (headersMap == null || headersMap.isEmpty()) {
                        headersMap = new HashMap<>();
                    }
                    addSessionCookie(headersMap);
                    return headersMap;
                } catch (AuthFailureError e) {
                    return new HashMap<>();
                }
            }

            // The cookie carries the part of the session token before the first "::"; example:
            // "abc::xyz" gives "frontend=abc". A "Cookie" entry already in the map, checked with
            // exact case, is appended after it.
            public void addSessionCookie(Map<String, String> headersMap) {
                String cookie = "frontend=" + SessionStore.getToken().split("::")[0];

                if (headersMap.containsKey("Cookie")) {
                    cookie += "; " + headersMap.get("Cookie");
                }

                headersMap.put("Cookie", cookie);
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        queue.add(postRequest);
    }
}
