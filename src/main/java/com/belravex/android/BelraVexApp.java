/*
 * Starts up the application process: onCreate turns on the Facebook, Firebase and Crashlytics
 * SDKs, accepts cookies, creates the notification channel and sets up Emarsys, in that order. It
 * then finds a push token, either the one saved in SessionStore or a fresh one fetched from
 * Firebase. The token goes to Emarsys and to notifyFirebaseTokenToBackend, which saves it,
 * subscribes to a store topic and reports it to a backend chosen by the store version.
 * SessionStore values such as country code, version and session token drive these branches.
 */
package com.belravex.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.emarsys.Emarsys;
import com.emarsys.config.EmarsysConfig;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belravex.android.services.BelraVexFirebaseMessagingService;
import com.belravex.android.util.SessionStore;
import com.belravex.android.v2.commons.analytics.TagManager;

import dagger.hilt.android.HiltAndroidApp;

import org.apache.commons.lang3.StringUtils;

@HiltAndroidApp
public class BelraVexApp extends Hilt_BelraVexApp {
    public final static String TAG = "BelraVexApp";
    /**
     * Set in onCreate and returned by getAppContext, so it is null until the process has created
     * the application.
     */
    private static Context context;
    /**
     * Crashlytics custom-key name; onCreate pairs it with BuildConfig.BUILD_TYPE, so reports carry
     * buildType = "release".
     */
    private static String buildType = "buildType";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCustomKey(buildType, BuildConfig.BUILD_TYPE);

        // Accept cookies, including file scheme cookies
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().acceptCookie();
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
        
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        // The channel is created before the enablement checks below read its id from the same
        // string resource.
        createChannelId();
        // Emarsys must be set up before either Emarsys.getPush() call below uses it.
        Emarsys.setup(new EmarsysConfig.Builder()
                .application(this)
                .applicationCode(BuildConfig.EMARSYS_APPLICATION_CODE)
                .merchantId(BuildConfig.EMARSYS_MERCHANT_ID)
                .build());
        // Only a non-null, non-empty stored customer id is forwarded to TagManager.
        if (SessionStore.getEmarsysCustomerId() != null && !SessionStore.getEmarsysCustomerId().isEmpty()) {
            String contactId = SessionStore.getEmarsysCustomerId();
            TagManager.Companion.setEmarsysCustomerId(contactId);
        } else {
            Log.d("Shop", "No Emarsys Customer ID Found!");
        }
        // A saved token is reused directly; otherwise the token is fetched asynchronously and the
        // callback does the same work later, after onCreate has returned.
        if (SessionStore.getFirebaseToken() != null && !SessionStore.getFirebaseToken().isEmpty()) {
            String deviceToken = SessionStore.getFirebaseToken();
            Emarsys.getPush().setPushToken(deviceToken);
            notifyFirebaseTokenToBackend(deviceToken);
        } else {
            Log.d("Shop", "No Firebase Token Found! Fetching from SDK");
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    try {
                        // getResult throws when the fetch failed, so the catch logs and records
                        // the error instead of crashing.
                        String deviceToken = task.getResult();
                        Emarsys.getPush().setPushToken(deviceToken);
                        notifyFirebaseTokenToBackend(deviceToken);
                    } catch (Exception e) {
                        Log.d("Shop", "No Firebase Token Found! Error while fetching from SDK");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            // These Crashlytics store keys are set only on this no-saved-token path.
            if (SessionStore.getCountryCode() != null && !SessionStore.getCountryCode().isEmpty()) {
                FirebaseCrashlytics.getInstance().setCustomKey("Store", SessionStore.getCountryCode());
            }
            if (SessionStore.getCountryVersion() != null && !SessionStore.getCountryVersion().isEmpty()) {
                FirebaseCrashlytics.getInstance().setCustomKey("Store Version", SessionStore.getCountryVersion());
            }
            if (SessionStore.getCountryBaseUrl() != null && !SessionStore.getCountryBaseUrl().isEmpty()) {
                FirebaseCrashlytics.getInstance().setCustomKey("Store URL", SessionStore.getCountryBaseUrl());
            }
        }
        // Pushes the current notification-enabled state to TagManager on every launch, whichever
        // token path was taken.
        boolean isEnabled = BelraVexFirebaseMessagingService.isNotificationEnabled(this, getString(R.string.notification_channel_id));
        TagManager.Companion.setAreNotifications(isEnabled);

        // Tests the debuggable bit of the flags bitmask, so WebView remote debugging is switched
        // on only in debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void notifyFirebaseTokenToBackend(final String freshToken) {
        boolean isEnabled = BelraVexFirebaseMessagingService.isNotificationEnabled(this, getString(R.string.notification_channel_id));
        TagManager.Companion.setAreNotifications(isEnabled);

        // Saving the token means the next launch takes the saved-token path in onCreate.
        SessionStore.setFirebaseToken(freshToken);
        String storeCode = SessionStore.getCountryCode();

        if (storeCode != null && !storeCode.isEmpty()) {
            // The topic is built from the store code, so code "es" subscribes to "android-es"; the
            // result is only logged.
            FirebaseMessaging.getInstance().subscribeToTopic("android-" + storeCode)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Log.i(TAG, "subscribeToTopic: " + task.isSuccessful());
                        }
                    });
        }

        // isNotBlank rejects null, empty and whitespace-only strings, so the backend is told only
        // when there is both a token and a session token.
        if (StringUtils.isNotBlank(freshToken) && StringUtils.isNotBlank(SessionStore.getToken())) {
            // The version match ignores case, so "V1" also matches; a null or any other version
            // matches neither branch and no backend call is made.
            if ("v1".equalsIgnoreCase(SessionStore.getCountryVersion())) {
                BelraVexFirebaseMessagingService.notifyNewTokenOnMagentoV1(freshToken, isEnabled);
            } else if ("v2".equalsIgnoreCase(SessionStore.getCountryVersion())) {
                BelraVexFirebaseMessagingService.notifyNewTokenOnMagentoV2(freshToken, isEnabled);
            }
        }
    }

    /**
     * Crea el channel de notificaciones a partir de los recursos de string.
     */
    private void createChannelId() {
        String id = getString(R.string.notification_channel_id);
        String name = getString(R.string.notification_channel_name);
        String description = getString(R.string.notification_channel_description);
        // Creating a channel with an id that already exists updates its name and description
        // instead of adding a second channel.
        NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(description);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Deprecated
    public static Context getAppContext() {
        // Returns null if called before onCreate has stored the context.
        return BelraVexApp.context;
    }
}
