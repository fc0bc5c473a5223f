/*
 * Hosts a storefront web app in a WebView and links it to native Android features. At startup the
 * activity either fetches the store configuration for the saved country through the Retrofit
 * StoreApi, or, when no country is saved, loads the site root directly. That configuration drives
 * the five bottom-navigation tabs and the home page. The page calls back through the
 * WebAppInterface listener methods to report country, cart quantity and push token, to start
 * Google or Facebook login, to pick or upload document images, and to share text. Those callbacks
 * end in Volley POSTs. Shared fields such as isConnected, pendingUrl, navigationLocked,
 * pendingPermissionRequest and the image URIs carry state between the connectivity polling,
 * navigation, permission prompts and activity results.
 */
package com.belravex.android.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.crashlytics.android.Crashlytics;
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
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belravex.android.R;
import com.belravex.android.api.ApiClientProvider;
import com.belravex.android.api.StoreApi;
import com.belravex.android.api.model.StoreConfig;
import com.belravex.android.util.AppSettings;
import com.belravex.android.util.ProgressWebViewClient;
import com.belravex.android.util.WebAppInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the JavaScript bridge listener and as the WebView client listener, so page script
 * and page-load events both report back into this one activity.
 */
public class MainActivity extends AppCompatActivity implements WebAppInterface.WebAppListener, ProgressWebViewClient.WebViewClientListener {

    private final static String LOG_TAG = "MainActivity";
    /**
     * Request code for the interactive Google sign-in intent; onActivityResult tells it apart from
     * the image codes 21, 22, 31 and 32.
     */
    private final static int GOOGLE_SIGN_IN = 100;

    /**
     * Starts true so the first navigation loads at once. Afterwards it is overwritten by the
     * 30-second polling, by both try-again buttons and by onPageLoadError.
     */
    private boolean isConnected = true;
    /**
     * The last URL navigateTo accepted, or the URL reported by onPageLoadError while offline;
     * onTryAgainClicked reloads it first.
     */
    private String pendingUrl;

    private StoreApi storeApi;
    /**
     * Stays null until loadHomePage succeeds; while it is null the tab listener ignores taps and
     * the cookie copy falls back to the site root.
     */
    private StoreConfig storeConfig;
    /**
     * Holds the polling subscription created in onResume so onPause can dispose it.
     */
    private Disposable disposable;
    private CallbackManager callbackManager;
    /**
     * Set when the store configuration request fails; the try-again buttons then repeat
     * loadHomePage instead of only navigating.
     */
    private boolean homeLoadFailed;

    /**
     * File URI of the temp file that createImageFile made for the camera; a camera result with
     * code 31 or 32 copies it into the front or back slot.
     */
    private Uri pendingPhotoUri;
    /**
     * Front and back image slots are filled by gallery or camera results and read by
     * uploadDniImages, and the upload success handler sets both back to null.
     */
    public Uri frontImageUri;
    public Uri backImageUri;

    /**
     * Remembers which image flow (21, 22, 31 or 32) asked for a permission, so
     * onRequestPermissionsResult can resume that same flow; -1 until the first request.
     */
    private int pendingPermissionRequest = -1;
    /**
     * When true, the next navigateTo call loads nothing. Every call then resets this flag to its
     * own lockAfter argument, so a lock skips exactly one navigation.
     */
    private boolean navigationLocked = false;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * These views are injected by ButterKnife.bind in onCreate, so no code may use them before
     * that call.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.noConnectionLayout)
    LinearLayout noConnectionLayout;
    @BindView(R.id.webview_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without WebView support nothing in this activity can work, so the task's activities are
        // finished before the layout is inflated.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            showToast(R.string.no_webview, Toast.LENGTH_LONG);
            finishAffinity();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        storeApi = ApiClientProvider.getClient().create(StoreApi.class);
        // With no saved country the WebView is configured and the site root opens at once, and the
        // tabs stay inert until the page reports a country through onCountryChanged. Otherwise the
        // configuration is fetched first, and its callback sets up the WebView and loads the home
        // URL.
        if (StringUtils.isBlank(AppSettings.getCountry())) {
            setupBottomNavigation();
            setupWebView("https://shop.example");
        } else {
            loadHomePage(true);
        }
        // A silent sign-in at startup reuses a previous Google session; if it succeeds,
        // handleGoogleSignIn posts the account to the backend, and if it fails the exception is
        // only logged.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Task<GoogleSignInAccount> task = mGoogleSignInClient.silentSignIn();

        task.addOnCompleteListener(this, this::handleGoogleSignIn);

        // The SDK must be initialized before the callback manager is created and the login
        // callback is registered; onActivityResult forwards the Facebook result code to this
        // manager.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // After login, a Graph "me" request asks for id, name and email. In the callback,
                // getString throws JSONException when a field such as email is missing, and that
                // path shows the error toast instead of posting the account.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (json, response) -> {
                            String id;
                            String firstName;
                            String lastName;
                            String email;
                            String idToken;
                            try {
                                idToken = loginResult.getAccessToken().getToken();
                                id = loginResult.getAccessToken().getUserId();
                                email = json.getString("email");
                                firstName = json.getString("first_name");
                                lastName = json.getString("last_name");
                                sendFacebookAccount(id, firstName, lastName, idToken, email);
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                showToast(R.string.facebook_login_error, Toast.LENGTH_SHORT);
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onError(FacebookException error) {
                showToast(R.string.facebook_login_error, Toast.LENGTH_SHORT);
            }
        });

        swipeRefreshLayout.setEnabled(true);

        // Pull-to-refresh reloads the current page and hides the spinner at once instead of
        // waiting for the load; it also sets the cache mode back to LOAD_DEFAULT.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                swipeRefreshLayout.setRefreshing(false);
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                Log.i(LOG_TAG, "onRefresh:");
            }
        });
        // A notification launch opens its URL with lockAfter true. The next navigateTo call is
        // then skipped once, for example the home URL load when the store configuration arrives
        // later, so the notification page stays on screen.
        String url = getIntent().getStringExtra("NOTIFICATION_URL");
        if (url != null && !url.equals("")) {
            navigateTo(url, true);
        }
    }

    /**
     * Rebuilds all five tabs; removeAllItems keeps them from piling up, because this runs in
     * onCreate and again after every successful configuration load.
     */
    private void setupBottomNavigation() {
        bottomNavigation.removeAllItems();

        AHBottomNavigationItem itemHome = new AHBottomNavigationItem(getString(R.string.home), ContextCompat.getDrawable(this, R.drawable.ic_home));
        AHBottomNavigationItem itemHelp = new AHBottomNavigationItem(getString(R.string.help), ContextCompat.getDrawable(this, R.drawable.ic_funnel));
        AHBottomNavigationItem itemWishlist = new AHBottomNavigationItem(getString(R.string.wishlist), ContextCompat.getDrawable(this, R.drawable.ic_wishlist));
        AHBottomNavigationItem itemAccount = new AHBottomNavigationItem(getString(R.string.my_account), ContextCompat.getDrawable(this, R.drawable.ic_my_account));
        AHBottomNavigationItem itemCart = new AHBottomNavigationItem(getString(R.string.cart), ContextCompat.getDrawable(this, R.drawable.ic_cart));

        // Add items
        bottomNavigation.addItem(itemHome);
        bottomNavigation.addItem(itemHelp);
        bottomNavigation.addItem(itemWishlist);
        bottomNavigation.addItem(itemAccount);
        bottomNavigation.addItem(itemCart);

        // Set background color
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Change colors
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.tab_bar_inactive_icon));

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        ViewCompat.setElevation(bottomNavigation, 0f);

        // Tab positions 0 to 4 map to the home, help, wishlist, account and cart URLs, and the
        // boolean is handed back to the navigation widget. Tapping a tab that is already selected
        // reloads only for home: tapping cart while cart is selected gives position 4 with
        // wasSelected true, so the listener returns false and nothing loads.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            swipeRefreshLayout.setEnabled(true);
            if (storeConfig == null)
                return false;

            if (position == -1)
                return true;

            String url = null;
            switch (position) {
                case 0:
                    url = storeConfig.homeUrl;
                    break;
                case 1:
                    url = storeConfig.helpUrl;
                    break;
                case 2:
                    url = storeConfig.wishlistUrl;
                    break;
                case 3:
                    url = storeConfig.accountUrl;
                    break;
                case 4:
                    url = storeConfig.cartUrl;
                    break;
            }

            if (url != null && (position == 0 || !wasSelected))
                return navigateTo(url, false);
            return false;
        });

        // Restores the saved cart count as a badge; updateBadge does nothing when no count was
        // stored.
        updateBadge(AppSettings.getCartQuantity());
    }

    /**
     * An empty URL returns true without loading. When unlocked, the URL is remembered as
     * pendingUrl and any current load is stopped. Online, the appView cookie is set for that URL
     * before loading; offline, the no-connection view is shown and false is returned, and
     * pendingUrl keeps the URL for a retry. The method returns true only when it started a load or
     * got an empty URL.
     */
    private boolean navigateTo(String url, boolean lockAfter) {
        if (url.equals(""))
            return true;

        if (!navigationLocked) {
            pendingUrl = url;
            webView.stopLoading();
            if (isConnected) {
                CookieManager.getInstance().setCookie(url, "appView=cookie_value; path=/");
                webView.loadUrl(url);
                noConnectionLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                navigationLocked = lockAfter;
                return true;
            } else {
                noConnectionLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                navigationLocked = lockAfter;
                return false;
            }
        }
        navigationLocked = lockAfter;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polls every 30 seconds, doing the blocking check on the io scheduler and writing the
        // result on the main thread. The first check comes 30 seconds after resume, so isConnected
        // keeps its old value until then, and polling changes only the flag, not the views.
        disposable = Observable.interval(30L, TimeUnit.SECONDS)
                .flatMap(item -> checkConnection())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> {
                    isConnected = connected;
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * One lazily created queue is shared by the token post and every social or image post.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    /**
     * Back walks the web history. If offline, it shows the no-connection view instead of going
     * back; with no history left, the default behavior closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (isConnected) {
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
     * Runs on every successful configuration load and on the no-country path. It sets the user
     * agent, the client and the JavaScript bridge, then optionally loads targetUrl.
     */
    private void setupWebView(@Nullable String targetUrl) {
        // Host of the main site; isSameHost compares page URLs against it.
        String domain = Uri.parse("https://shop.example").getHost();
        String customUA = webView.getSettings().getUserAgentString() + " WebViewApp App/1.3.0";
        webView.getSettings().setUserAgentString(customUA);
        WebView.setWebContentsDebuggingEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Both overloads show the progress bar and return false, so every URL, including other
        // hosts, loads inside the WebView. They set shouldProgress to true only when the URL's
        // host differs from the main host. The String overload serves older API levels, and a
        // request without a URL falls back to the superclass.
        webView.setWebViewClient(new ProgressWebViewClient(progressBar, this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
                if (isSameHost(url, domain)) {
                    shouldProgress = false;
                    return false;
                } else {
                    shouldProgress = true;
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
                if (request != null && request.getUrl() != null) {
                    String url = request.getUrl().toString();
                    if (isSameHost(url, domain)) {
                        shouldProgress = false;
                        return false;
                    } else {
                        shouldProgress = true;
                        return false;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page script reaches the listener methods below through the object named Android, which
        // WebAppInterface forwards to this activity.
        webView.addJavascriptInterface(new WebAppInterface(this, this), "Android");
        // A null target leaves the page that is already shown in place, as when onCountryChanged
        // stores a first country.
        if (targetUrl != null)
            navigateTo(targetUrl, false);
    }

    /**
     * Retrofit delivers these callbacks on the main thread. On success the configuration is
     * stored, the tabs are rebuilt and the WebView is configured, and the home URL loads only when
     * updateWebview is true. On an error response or a failure, homeLoadFailed is set and the
     * no-connection view appears. The isFinishing checks keep views untouched once the activity is
     * closing.
     */
    private void loadHomePage(boolean updateWebview) {
        runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        String appCountry = AppSettings.getCountry();
        (storeApi.getStoreConfig(appCountry)).enqueue(new Callback<StoreConfig>() {
            @Override
            public void onResponse(Call<StoreConfig> call, retrofit2.Response<StoreConfig> response) {
                if (!isFinishing()) {
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                    if (response.isSuccessful()) {
                        storeConfig = response.body();
                        setupBottomNavigation();

                        setupWebView(updateWebview ? storeConfig.homeUrl : null);

                        noConnectionLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        homeLoadFailed = true;

                        noConnectionLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreConfig> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (!isFinishing()) {
                    homeLoadFailed = true;

                    noConnectionLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns a cold Observable, so each subscription performs one blocking GET of a test page;
     * callers must subscribe on a background scheduler. It emits true only for HTTP 200; other
     * status codes and logged IOExceptions emit false.
     */
    public Observable<Boolean> checkConnection() {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL("https://shop.example/test.html");

                // Wrapping the connection with Firebase Performance records this request in its
                // network metrics; connect times out after 1500 ms.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("User-Agent", "Android");
                connection.setRequestProperty("Connection", "close");
                connection.setConnectTimeout(1500);
                connection.connect();
                if (connection.getResponseCode() == 200)
                    return true;
            } catch (IOException e) {
                Crashlytics.logException(e);
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return false;
        });
    }

    /**
     * The assignment inside the condition stores the fresh result in isConnected and tests it.
     * Once online: a failed configuration load is retried first; otherwise the first non-blank
     * target wins, trying pendingUrl, then the configured home URL, then the site root.
     */
    @OnClick(R.id.tryAgainButton)
    public void onTryAgainClicked() {
        checkConnection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> {
                    if (isConnected = connected) {
                        if (homeLoadFailed) {
                            homeLoadFailed = false;
                            loadHomePage(true);
                        } else {
                            if (StringUtils.isNotBlank(pendingUrl))
                                navigateTo(pendingUrl, false);
                            else if (storeConfig != null && StringUtils.isNotBlank(storeConfig.homeUrl))
                                navigateTo(storeConfig.homeUrl, false);
                            else
                                navigateTo("https://shop.example", false);
                        }
                    }
                });
    }

    /**
     * Same flow as the other try-again button, but it never returns to pendingUrl and goes
     * straight to the home page.
     */
    @OnClick(R.id.tryAgainButtonHomePage)
    public void onTryAgainHomePageClicked() {
        checkConnection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> {
                    if (isConnected = connected) {
                        if (homeLoadFailed) {
                            homeLoadFailed = false;
                            loadHomePage(true);
                        } else {
                            if (storeConfig != null && StringUtils.isNotBlank(storeConfig.homeUrl))
                                navigateTo(storeConfig.homeUrl, false);
                            else
                                navigateTo("https://shop.example", false);
                        }
                    }
                });
    }

    /**
     * Matches only the exact host, ignoring case, so a subdomain of the main host counts as a
     * different host; a URL that is empty or has no host returns false.
     */
    private boolean isSameHost(@Nullable String url, String domain) {
        if (TextUtils.isEmpty(url))
            return false;

        Uri uri = Uri.parse(url);
        if (uri == null || TextUtils.isEmpty(uri.getHost()))
            return false;

        if (uri.getHost().equalsIgnoreCase(domain))
            return true;

        return false;
    }

    /**
     * Called by the page with its current country. When none was saved, the country is stored and
     * the configuration loads without reloading the page. When a different one was saved, it is
     * replaced and the home page reloads. The same country again does nothing.
     */
    @Override
    public void onCountryChanged(String defaultCountry) {
        if (StringUtils.isBlank(AppSettings.getCountry())) {
            AppSettings.setCountry(defaultCountry);
            loadHomePage(false);
        } else {
            if (!AppSettings.getCountry().equals(defaultCountry)) {
                AppSettings.setCountry(defaultCountry);
                loadHomePage(true);
            }
        }
    }

    /**
     * Writes the CookieManager's in-memory cookies to persistent storage.
     */
    @Override
    public void flushCookies(Boolean b) {
        CookieManager.getInstance().flush();
    }

    @Override
    public void selectTab(int position) {
        // The check avoids re-selecting the current tab; the change is posted to the UI thread
        // because bridge calls arrive on another thread.
        if (bottomNavigation != null && bottomNavigation.getCurrentItem() != position) {
            runOnUiThread(() -> bottomNavigation.setCurrentItem(position));
        }
    }

    /**
     * Re-checks connectivity after a page error. Only when offline does it stop loading, swap in
     * the no-connection view and remember a non-blank failed URL for onTryAgainClicked; when
     * online it only updates isConnected.
     */
    @Override
    public void onPageLoadError(String url) {
        checkConnection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> {
                    if (!(isConnected = connected)) {
                        webView.stopLoading();
                        noConnectionLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        if (StringUtils.isNotBlank(url)) {
                            pendingUrl = url;
                        }
                    }
                });
    }

    /**
     * The user token is saved only when it is new or different. The topic subscription and the
     * token post still run on every call.
     */
    @Override
    public void onTokenUpdated(String token) {
        if (StringUtils.isNotBlank(AppSettings.getUserToken())) {
            if (!AppSettings.getUserToken().equals(token)) {
                AppSettings.setUserToken(token);
            }
        } else {
            AppSettings.setUserToken(token);
        }
        Log.i(LOG_TAG, "onTokenUpdated");
        subscribeToTopic();
        sendTokenToServer(token);
    }

    @Override
    public void loginWithFacebook() {
        // Login results come back through onActivityResult to callbackManager and then to the
        // callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void loginWithGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        GoogleSignIn.getLastSignedInAccount(this);

        // Starts interactive sign-in; onActivityResult passes the GOOGLE_SIGN_IN result to
        // handleGoogleSignIn.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    @Override
    public void hideProgressBar() {
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    /**
     * Shows the count as text on tab index 4, the cart tab. For example, 3 becomes the badge text
     * "3". A null count draws nothing, and the drawing is posted to the UI thread because bridge
     * callers run elsewhere.
     */
    private void updateBadge(@Nullable  Integer number) {
        if (number != null) {
            runOnUiThread(() -> {
                AHNotification.Builder notificationBuilder = new AHNotification.Builder();
                notificationBuilder.setText(Integer.toString(number));
                notificationBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                notificationBuilder.setTextColor(ContextCompat.getColor(this, R.color.white));

                AHNotification notification = notificationBuilder.build();
                bottomNavigation.setNotification(notification, 4);
            });
        }
    }

    /**
     * Saves and redraws only when the count changes or none was stored: with 2 stored, a new 2
     * does nothing and a new 3 saves it and shows "3".
     */
    @Override
    public void onCartQuantityChanged(int number) {
        Integer oldQuantity = AppSettings.getCartQuantity();
        if (oldQuantity != null) {
            if (oldQuantity.intValue() != number) {
                AppSettings.setCartQuantity(number);
                updateBadge(number);
            }
        } else {
            AppSettings.setCartQuantity(number);
            updateBadge(number);
        }
    }

    /**
     * Waits for the instance-ID task to complete, whether it succeeded or not, then subscribes to
     * the messaging topic named by the saved country code. Exceptions thrown while starting are
     * logged.
     */
    private void subscribeToTopic() {
        try {
            Log.i(LOG_TAG, "sendFirebaseTokenToServer");
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    FirebaseMessaging.getInstance().subscribeToTopic(AppSettings.getCountry()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.i(LOG_TAG, "subscribeToTopic");
                        }
                    });
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void openPlayStore() {
        Context context = getApplicationContext();
        // Tries the store app's market URI first, opened as a separate document with no history;
        // if no activity handles it, the web listing opens instead.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Encodes both slots, where an empty slot becomes an empty string, and posts them as the
     * dniImages type. The encoding runs on the calling thread.
     */
    @Override
    public void uploadDniImages() {
        String front = encodeImageToBase64(frontImageUri);
        String back = encodeImageToBase64(backImageUri);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("front_image", front);
        postParams.put("back_image", back);

        postSocialData(postParams, "dniImages");
    }

    /**
     * Options are told apart by their displayed text. The side "front" maps to camera code 31 or
     * gallery code 21; any other side maps to 32 or 22. These codes pass through
     * pendingPermissionRequest and reappear in onActivityResult.
     */
    @Override
    public void chooseImage(String side) {
        final CharSequence[] options = {getString(R.string.take_photo), getString(R.string.choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(options, (dialog, item) -> {
            if (options[item].equals(getString(R.string.take_photo))) {
                if (side.equals("front")) {
                    requestCameraPermission(31);
                } else {
                    requestCameraPermission(32);
                }
            } else if (options[item].equals(getString(R.string.choose_gallery))) {
                if (side.equals("front")) {
                    requestGalleryPermission(21);
                } else {
                    requestGalleryPermission(22);
                }
            } else if (options[item].equals(getString(R.string.cancel))) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void openExternalUrl(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW; with no handler, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void share(String data) {
        // Expects "text||subject", split on the literal "||". For example, "Hello||Share via"
        // shares "Hello" under the chooser title "Share via". The input must contain the
        // separator, or index 1 does not exist.
        String textToShare = data.split("(\\|\\|)")[0];
        String subject = data.split("(\\|\\|)")[1];

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, subject));
    }

    @Override
    public void shareToApp(String data) {
        // Expects "package||text||subject". The first installed plain-text share target whose
        // lower-cased package or activity name contains the search term is chosen, so the term
        // must itself be lower case to match. If no target matches, nothing opens.
        String packageToSearch = data.split("(\\|\\|)")[0];
        String textToShare = data.split("(\\|\\|)")[1];
        String subject = data.split("(\\|\\|)")[2];

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            boolean hasPackage = false;
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(packageToSearch) ||
                        info.activityInfo.name.toLowerCase().contains(packageToSearch)) {
                    intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    intent.setPackage(info.activityInfo.packageName);
                    hasPackage = true;
                    break;
                }
            }
            if (hasPackage) {
                startActivity(Intent.createChooser(intent, subject));
            }
        }
    }

    @Override
    public void lockSwipeRefresh(String webViewX) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "true" disables pull-to-refresh; any other value enables
                // it, and any tab tap also enables it again.
                if (webViewX.equals("true")) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * Storage permission is asked first, then camera, both under code 12. After each grant,
     * onRequestPermissionsResult calls this again with the saved code. Example for 31 with neither
     * permission granted: storage is asked and granted, this runs again and camera is asked, and
     * after that grant launchCamera(31) runs.
     */
    public void requestCameraPermission(int request) {
        pendingPermissionRequest = request;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);
            } else {
                launchCamera(request);
            }
        }
    }

    /**
     * Read-storage permission is asked under code 11; after a grant, onRequestPermissionsResult
     * calls this again and the gallery opens with the same code.
     */
    public void requestGalleryPermission(int request) {
        pendingPermissionRequest = request;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
        } else {
            launchGallery(request);
        }
    }

    private void launchGallery(int request) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Limits the picker to JPEG and PNG; the result comes back under the request code, 21 or
        // 22.
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, request);
    }

    /**
     * The target file is created first, which sets pendingPhotoUri, and the camera gets a
     * FileProvider content URI for it. If creating the file throws, the pending URI is cleared and
     * an error toast is shown instead.
     */
    private void launchCamera(int request) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.belravex.android.provider", createImageFile()));
            startActivityForResult(intent, request);
        } catch (IOException e) {
            Crashlytics.logException(e);
            pendingPhotoUri = null;
            showToast(R.string.imageGenerationError, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty permissions array means the request was interrupted, so there is nothing to
        // resume.
        if (permissions.length < 1) {
            return;
        }
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Codes 11 and 12 come from the image flows, and the saved flow code decides whether
            // to resume gallery (21, 22) or camera. Any refusal shows a dialog and stops the
            // chain.
            if (requestCode == 3 || requestCode == 11 || requestCode == 12) {
                int extra = pendingPermissionRequest;
                if (extra == 21 || extra == 22) {
                    requestGalleryPermission(pendingPermissionRequest);
                } else {
                    requestCameraPermission(pendingPermissionRequest);
                }
            }
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(R.string.permission_refused);
            dialogBuilder.setTitle("Error");
            dialogBuilder.setPositiveButton("OK", null);
            dialogBuilder.setCancelable(true);
            dialogBuilder.create().show();
        }
    }

    /**
     * Puts the temp file in the public DCIM Camera folder and records its file: URI, whose "file"
     * text later sends encodeImageToBase64 down its direct-path branch. Creating it throws
     * IOException when the folder cannot be written.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File file = File.createTempFile("JPEG_", "",
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
        pendingPhotoUri = Uri.fromFile(file);
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results (21, 22) take the returned URI regardless of resultCode, and a null
        // intent clears that slot. Camera results (31, 32) copy pendingPhotoUri unless canceled,
        // and a cancel leaves the slot as it was. Each stored image shows its name in the page's
        // label.
        switch (requestCode) {
            case GOOGLE_SIGN_IN:
                handleGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(data));
                break;
            case 21: {
                if (data != null) {
                    frontImageUri = data.getData();
                    injectFileName("front_image_label", frontImageUri.toString());
                } else {
                    frontImageUri = null;
                }
                break;
            }
            case 22: {
                if (data != null) {
                    backImageUri = data.getData();
                    injectFileName("back_image_label", backImageUri.toString());
                } else {
                    backImageUri = null;
                }
                break;
            }
            case 31: {
                if (resultCode != Activity.RESULT_CANCELED) {
                    if (pendingPhotoUri != null) {
                        frontImageUri = pendingPhotoUri;
                        injectFileName("front_image_label", frontImageUri.toString());
                    }
                }
                break;
            }
            case 32: {
                if (resultCode != Activity.RESULT_CANCELED) {
                    if (pendingPhotoUri != null) {
                        backImageUri = pendingPhotoUri;
                        injectFileName("back_image_label", backImageUri.toString());
                    }
                }
                break;
            }
            case 64206:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String encodeImageToBase64(Uri imageUri) {
        if (imageUri == null)
            return "";

        Bitmap imagenFinal;

        if(!imageUri.toString().contains("file")) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
            if (cursor == null)
                return "";

            String imagePath = null;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0)
                        imagePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            if (imagePath == null)
                return "";

            Bitmap mutableBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imagePath));
            int width = 500;
            // Example: a 4000 by 3000 image gives 3000 / 4000 = 0.75, times 500 = 375, so it
            // scales to 500 by 375.
            int height = (int) ((mutableBitmap.getHeight() / (double) mutableBitmap.getWidth()) * 500);
            imagenFinal = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath), width, height, false);
        } else {
            Bitmap mutableBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageUri.toString().replace("file:///", "")));
            int width = 500;
            int height = (int) ((mutableBitmap.getHeight() / (double) mutableBitmap.getWidth()) * 500);
            imagenFinal = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imageUri.toString().replace("file:///", "")), width, height, false);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        imagenFinal.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] imageBytes = baos.toByteArray();

        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    public void injectFileName(String imageLabel, String imageUri) {
        // Takes the last path segment and appends ".jpg": a URI ending in "/media/42" gives the
        // label "42.jpg".
        String fileName = imageUri.substring(imageUri.lastIndexOf("/") + 1) + ".jpg";
        // The file name is quoted and set as plain text so it cannot inject script into the page
        String script = "document.getElementById('" + imageLabel + "').textContent=" + JSONObject.quote(fileName);
        webView.evaluateJavascript(script, null);
    }

    /**
     * Serves both the silent and the interactive sign-in. getResult throws ApiException when
     * sign-in failed, which is only logged; otherwise the account is posted.
     */
    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            sendGoogleAccount(account.getId(), account.getDisplayName(), account.getGivenName(), account.getFamilyName(), account.getIdToken(), account.getEmail());
        } catch (ApiException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the form fields for the Google connect endpoint. Unlike the Facebook post, it sends
     * no frontend token.
     */
    public void sendGoogleAccount(String id, String name, String givenName, String familyName, String idToken, String email) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("appView", "true");
        postParams.put("userId", id);
        postParams.put("givenName", givenName);
        postParams.put("familyName", familyName);
        postParams.put("fullName", name);
        postParams.put("idToken", idToken);
        postParams.put("email", email);
        postParams.put("store", AppSettings.getCountry());

        postSocialData(postParams, "google");
    }

    /**
     * Builds the form fields for the Facebook connect endpoint, including the stored user token
     * under "frontend".
     */
    public void sendFacebookAccount(String id, String firstName, String lastName, String idToken, String email) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("appView", "true");
        postParams.put("userId", id);
        postParams.put("first_name", firstName);
        postParams.put("last_name", lastName);
        postParams.put("idToken", idToken);
        postParams.put("email", email);
        postParams.put("frontend", AppSettings.getUserToken());
        postParams.put("store", AppSettings.getCountry());

        postSocialData(postParams, "facebook");
    }

    /**
     * Posts the messaging token together with the user token. A country of "UY", in any case, uses
     * the root path, and any other country is prefixed: "pe" gives "/pe/firebase/token/addApp".
     * Successful responses are only logged.
     */
    public void sendTokenToServer(String userToken) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", FirebaseInstanceId.getInstance().getToken());
        postParams.put("device", "mob");
        postParams.put("country", AppSettings.getCountry());
        postParams.put("provider", "android");
        postParams.put("userToken", userToken);

        RequestQueue queue = getRequestQueue();
        String url;
        if (AppSettings.getCountry().toUpperCase().equals("UY"))
            url = "https://shop.example/firebase/token/addApp";
        else
            url = "https://shop.example/" + AppSettings.getCountry() + "/firebase/token/addApp";
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, "onResponse: " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return postParams;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            // Volley's base headers can be an immutable empty map, so an empty result is replaced
            // with a new HashMap before the cookie is added.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers;
                try {
                    headers = super.getHeaders();
                    if (headers == null || headers.isEmpty()) {
                        headers = new HashMap<>();
                    }
                    addFrontendCookie(headers);
                } catch (AuthFailureError e) {
                    Crashlytics.logException(e);
                    headers = new HashMap<>();
                }

                return headers;
            }

            // Sends the part of the user token before the first "::" as the frontend cookie, ahead
            // of any existing Cookie value: a token "abc::xyz" gives "frontend=abc".
            private void addFrontendCookie(Map<String, String> headers) {
                StringBuilder frontCookie = new StringBuilder();

                String cookieName = "frontend";
                String cookie = AppSettings.getUserToken().split("::")[0];
                frontCookie.append(cookieName).append("=").append(cookie);
                if (headers.containsKey("Cookie")) {
                    frontCookie.append("; ").append(headers.get("Cookie"));
                }
                headers.put("Cookie", frontCookie.toString());
            }
        };

        queue.add(postRequest);
    }

    /**
     * Posts to the UI thread so bridge callbacks and Volley worker threads can call it; the
     * application context keeps the toast free of the activity's window.
     */
    public void showToast(int textId, int length) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), textId, length).show();
            }
        });
    }

    /**
     * The type picks the endpoint using the same "UY" root rule, and an unknown type leaves the
     * URL empty. On response, the JSON "url" field is read. Login types load that URL, or reload
     * when it is missing or unparseable. The dniImages type clears both image slots. Failures show
     * a toast specific to the type.
     */
    public void postSocialData(Map<String, String> postParams, final String type) {
        RequestQueue queue = getRequestQueue();
        String url;
        switch (type) {
            case "google":
                if (AppSettings.getCountry().toUpperCase().equals("UY"))
                    url = "https://shop.example/socialconnect/google/connect";
                else
                    url = "https://shop.example/" + AppSettings.getCountry() + "/socialconnect/google/connect";
                break;
            case "facebook":
                if (AppSettings.getCountry().toUpperCase().equals("UY"))
                    url = "https://shop.example/socialconnect/facebook/connect";
                else
                    url = "https://shop.example/" + AppSettings.getCountry() + "/socialconnect/facebook/connect";
                break;
            case "dniImages":
                if (AppSettings.getCountry().toUpperCase().equals("UY"))
                    url = "https://shop.example/customer/account/mobileadddniimagestocustomer";
                else
                    url = "https://shop.example/" + AppSettings.getCountry() + "/customer/account/mobileadddniimagestocustomer";
                // The pending toast appears only when at least one image is set.
                if(frontImageUri != null || backImageUri != null) {
                    showToast(R.string.image_upload_pending, Toast.LENGTH_SHORT);
                }
                break;
            default:
                url = "";
                break;
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String redirectionUrl;
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            redirectionUrl = responseJson.getString("url");
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            redirectionUrl = "";
                        }
                        if(!type.equals("dniImages")) {
                            if (redirectionUrl.isEmpty())
                                webView.reload();
                            else
                                webView.loadUrl(redirectionUrl);
                        } else {
                            backImageUri = null;
                            frontImageUri = null;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        switch (type) {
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return postParams;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers;
                try {
                    headers = super.getHeaders();
                    if (headers == null || headers.isEmpty()) {
                        headers = new HashMap<>();
                    }
                    addCookies(headers);
                } catch (AuthFailureError e) {
                    Crashlytics.logException(e);
                    headers = new HashMap<>();
                }

                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.statusCode == 200) {
                    if (!type.equals("dniImages")) {
                        String cookieUrl = storeConfig != null ? storeConfig.homeUrl : "https://shop.example";
                        if (response.allHeaders != null) {
                            for (Header header : response.allHeaders) {
                                if ("Set-Cookie".equalsIgnoreCase(header.getName()))
                                    CookieManager.getInstance().setCookie(cookieUrl, header.getValue());
                            }
                        }
                    } else {
                        if(backImageUri != null || frontImageUri != null)
                        showToast(R.string.image_upload_successful, Toast.LENGTH_SHORT);
                    }
                } else if (!type.equals("dniImages")) {
                    showToast(R.string.login_error, Toast.LENGTH_SHORT);
                } else {
                    showToast(R.string.image_upload_error, Toast.LENGTH_SHORT);
                }

                return super.parseNetworkResponse(response);
            }

            private void addCookies(Map<String, String> headers) {
                // Sends the WebView's cookies for the site root under a lower-case "cookie" key,
                // replacing any value already in that key.
                headers.put("cookie", CookieManager.getInstance().getCookie("https://shop.example"));
            }
        };

        // Initial timeout 0 ms, one retry, backoff multiplier 1.0.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0F));

        queue.add(postRequest);
    }
}
