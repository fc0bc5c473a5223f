/*
 * Receives Firebase Cloud Messaging events for the app: new registration tokens and incoming
 * pushes. A new token is handed to Emarsys and saved in SessionStore. When a user session exists,
 * the token is also registered for the session's country, through a GraphQL mutation for "v2"
 * countries or a Retrofit request for "v1" countries, each preceded by a subscription to a topic
 * named after the country code. An incoming push is turned into a PushNotificationModel by merging
 * several payload layouts, then saved synchronously through the injected use case before anything
 * else happens. When Emarsys has not handled the message, the push is posted on one notification
 * channel, with a tap that opens SplashActivity carrying the model, and announced in-process with
 * a RELOAD_NOTIFICATIONS broadcast.
 */
package com.belravex.android.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.apollographql.apollo3.ApolloCall;
import com.apollographql.apollo3.ApolloClient;
import com.emarsys.Emarsys;
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belravex.android.R;
import com.belravex.android.util.SessionStore;
import com.belravex.android.v1.rest.BelraVexApi;
import com.belravex.android.v1.rest.BelraVexServiceCreator;
import com.belravex.android.v1.rest.request.SendFirebaseTokenRequest;
import com.belravex.android.v1.rest.response.SendFirebaseTokenResponse;
import com.belravex.android.v2.commons.analytics.TagManager;
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract;
import com.belravex.android.v2.commons.graphql.SetFirebaseTokenForCustomerMutation;
import com.belravex.android.v2.commons.model.PushNotificationModel;
import com.belravex.android.v2.features.splash.presentation.SplashActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mia's native messaging service
 *
 * @see FirebaseMessagingService
*/

@AndroidEntryPoint
public class BelraVexFirebaseMessagingService extends Hilt_BelraVexFirebaseMessagingService {

    /**
     * Log tag shared by every log line in this service, including those written from the static
     * token helpers and their asynchronous callbacks.
     */
    public static final String TAG = "BelraVexFbInstanceId";
    /**
     * Action of the local broadcast sent after a push has been processed, so that in-process
     * receivers can refresh their list of stored notifications.
     */
    public static final String RELOAD_NOTIFICATIONS = "RELOAD_NOTIFICATIONS";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.belravex.android.ACTION_NOTIFICATION_RECEIVED";
    public static final String NOTIFICATION_URL = "NOTIFICATION_URL";
    /**
     * Intent extra key under which the parsed PushNotificationModel is passed to SplashActivity
     * when the notification is tapped.
     */
    public static final String NOTIFICATION_OBJECT = "NOTIFICATION_OBJECT";

    /**
     * Filled by field injection with the binding qualified as "StoreNotificationUseCase". It is
     * read only inside saveInLocalStorage, from a coroutine on the IO dispatcher.
     */
    @Inject
    @Named("StoreNotificationUseCase")
    public StoreNotificationUseCaseContract storeNotificationUseCase;

    /**
     * Notification channels are supported in API 26 and above.
     *
     * @param context Application context
     * @param id      Channel ID
     * @return true if it's enabled, false otherwise
     */
    public static boolean isNotificationEnabled(Context context, String id) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is looked up by id. The result is true for every importance except
        // IMPORTANCE_NONE, which is the importance a channel has once the user switches it off.
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Called when the FCM token is generated or refreshed.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        Log.i(TAG, "FCM TOKEN " + refreshedToken);
        //Set push notification token for Emarsys
        Emarsys.getPush().setPushToken(refreshedToken);
        //If it's enabled the notification channel and set it on tag manager
        boolean notificationsEnabled = isNotificationEnabled(this, getString(R.string.notification_channel_id));
        // The enabled flag is passed to TagManager on every token refresh, whether or not a
        // backend call follows.
        TagManager.Companion.setAreNotifications(notificationsEnabled);
        //Updated firebase token on session store
        SessionStore.setFirebaseToken(refreshedToken);
        // If user is logged in, refresh token on backend
        if (StringUtils.isNotBlank(refreshedToken) && StringUtils.isNotBlank(SessionStore.getToken())) {
            // Only reached when both the FCM token and the session token are non-blank, meaning a
            // user session exists. The country version is matched case-insensitively, so "V1" and
            // "v1" both choose the REST call; any other value, including null, sends nothing.
            if ("v1".equalsIgnoreCase(SessionStore.getCountryVersion())) {
                notifyNewTokenOnMagentoV1(refreshedToken, notificationsEnabled);
            } else if ("v2".equalsIgnoreCase(SessionStore.getCountryVersion())) {
                notifyNewTokenOnMagentoV2(refreshedToken, notificationsEnabled);
            }
        }
    }

    /**
     * Notifies country magento about new Firebase token
     *
     * @param newToken new token
     * @param areNotificationsAllowed Determines if notifications are allowed for token relation for magento
     */
    public static void notifyNewTokenOnMagentoV2(String newToken, boolean areNotificationsAllowed) {
        // All three session values are read once. The topic subscription needs only the country
        // code, while the mutation also needs a session token and a GraphQL endpoint.
        String xSession = SessionStore.getToken();
        String countryCode = SessionStore.getCountryCode();
        String url = SessionStore.getCountryGraphQLEndpoint();
        if (countryCode != null && !countryCode.isEmpty()) {
            // Subscribes to a per-country topic: for example, country code "pe" gives topic
            // "android-pe". The listener only logs whether the subscription succeeded. This runs
            // even when the mutation below is skipped.
            FirebaseMessaging.getInstance().subscribeToTopic("android-" + countryCode)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.i(TAG, "subscribeToTopic: " + task.isSuccessful());
                        }
                    });
        }
        // Comparing against "" with equalsIgnoreCase is a plain emptiness check, so
        // whitespace-only values still pass.
        if (xSession != null && !"".equalsIgnoreCase(xSession)
                && countryCode != null && !"".equalsIgnoreCase(countryCode)
                && url != null && !"".equalsIgnoreCase(url)) {

            // A new client is built on each call, pointed at the country's GraphQL endpoint taken
            // from SessionStore.
            ApolloClient apolloClient = new ApolloClient.Builder().serverUrl(url).build();
            // Mutation arguments in order: the session token, the new FCM token, the fixed
            // environment string "production" and the country code.
            SetFirebaseTokenForCustomerMutation mutation = new SetFirebaseTokenForCustomerMutation(xSession, newToken, "production", countryCode);
            // The session is also sent as a PHPSESSID cookie. The country code goes out twice: as
            // given in X-Country-Code and upper-cased in Store, so "pe" becomes "PE".
            ApolloCall<SetFirebaseTokenForCustomerMutation.Data> apolloCall = apolloClient.mutation(mutation)
                    .addHttpHeader("cookie", "PHPSESSID=" + xSession)
                    .addHttpHeader("X-Country-Code", countryCode)
                    .addHttpHeader("Store", countryCode.toUpperCase());

            // execute is a suspend function, so from Java it is called with a hand-written
            // Continuation. The call's outcome, success or failure alike, arrives in resumeWith
            // and is only logged; it is never returned to the caller.
            apolloCall.execute(new Continuation() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    // An empty context supplies no dispatcher, so the continuation resumes on
                    // whatever thread the call completes on.
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    Log.d(TAG, "resumeWith: " + o);
                }
            });
        }
    }

    /**
     * Notifies country magento about new Firebase token
     *
     * @param newToken new token
     * @param areNotificationsAllowed Determines if notifications are allowed for token relation for magento
     */
    public static void notifyNewTokenOnMagentoV1(String newToken, boolean areNotificationsAllowed) {
        String xSession = SessionStore.getToken();
        String countryCode = SessionStore.getCountryCode();
        String url = SessionStore.getCountryGraphQLEndpoint();
        if (countryCode != null && !countryCode.isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic("android-" + countryCode)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.i(TAG, "subscribeToTopic: " + task.isSuccessful());
                        }
                    });
        }
        // All three values must be non-null and non-empty before the backend is told about the
        // token.
        if (xSession != null && !"".equalsIgnoreCase(xSession)
                && countryCode != null && !"".equalsIgnoreCase(countryCode)
                && url != null && !"".equalsIgnoreCase(url)) {
            // The service comes from the shared creator. The request body reads the session token
            // and country code from SessionStore again and, unlike the v2 mutation, carries the
            // notifications-allowed flag.
            BelraVexApi belraVexApi = BelraVexServiceCreator.getInstance().createService(BelraVexApi.class);
            SendFirebaseTokenRequest sendFirebaseTokenRequest = new SendFirebaseTokenRequest(
                    SessionStore.getToken(),
                    newToken,
                    SessionStore.getCountryCode(),
                    "production",
                    areNotificationsAllowed
            );

            Call<SendFirebaseTokenResponse> sendFirebaseTokenResponse =
                    belraVexApi.sendFirebaseTokenToServer(sendFirebaseTokenRequest);
            // enqueue sends asynchronously, so this method returns before the server answers; only
            // the callbacks see the outcome.
            sendFirebaseTokenResponse.enqueue(new Callback<SendFirebaseTokenResponse>() {
                @Override
                public void onResponse(Call<SendFirebaseTokenResponse> call, Response<SendFirebaseTokenResponse> response) {
                    // Only 2xx responses are logged with their result, and other status codes fall
                    // through without a log. Network and conversion errors reach onFailure
                    // instead.
                    if (response.isSuccessful()) {
                        Log.i(TAG, "onResponse: Token saved in backend result: " + response.body().result);
                    }
                }

                @Override
                public void onFailure(Call<SendFirebaseTokenResponse> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(TAG, "onMessageReceived: " + remoteMessage.getMessageId());
        // handleMessage reports whether Emarsys took the message. When it did not, this branch
        // builds, stores and posts the notification itself.
        if(!EmarsysFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage)){
            // The model is built and its save is finished, successfully or not, before anything is
            // shown. That way the stored notification exists by the time the reload broadcast goes
            // out.
            PushNotificationModel notificationModel = createPushNotification(remoteMessage);
            saveInLocalStorage(notificationModel);
            final int indicatorColor = this.getApplicationContext().getColor(R.color.colorPrimary);
            //TODO: Add media support where able to show images on Android
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = getString(R.string.notification_channel_id);
            // The enabled state is read before createNotificationChannel runs, so it reflects the
            // channel as it stood before this push.
            boolean notificationsEnabled = isNotificationEnabled(this, channelId);
            TagManager.Companion.setAreNotifications(notificationsEnabled);
            // Creating a channel whose id already exists keeps the user's importance setting and
            // only updates the name and description, so this can run on every push.
            createNotificationChannel();
            // A tap opens SplashActivity with the model as an extra. CLEAR_TOP brings an existing
            // instance forward and closes the activities above it.
            Intent intent = new Intent(this, SplashActivity.class);
            PendingIntent contentIntent;
            // With a known country code, the pending intent comes from a TaskStackBuilder, so the
            // parent activities declared for SplashActivity are recreated as a back stack. Without
            // one, a single-activity pending intent is used.
            if(SessionStore.getCountryCode() != null && !SessionStore.getCountryCode().isEmpty()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(NOTIFICATION_OBJECT, notificationModel);
                // Create the TaskStackBuilder and add the intent, which inflates the back stack
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                // FLAG_ONE_SHOT lets this PendingIntent fire once; FLAG_UPDATE_CURRENT gives an
                // earlier unused one this push's extras. Apps targeting API 31+ must state
                // mutability, hence FLAG_IMMUTABLE.
                contentIntent = stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(NOTIFICATION_OBJECT, notificationModel);
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            // Title and body come from the parsed model. The body is repeated in BigTextStyle so
            // long text can be expanded, and autoCancel removes the notification once it is
            // tapped.
            Notification notification =
                    new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(notificationModel.getTitle())
                            .setContentText(notificationModel.getDescription())
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_mia)
                            .setColor(indicatorColor)
                            .setShowWhen(true)
                            .setSound(defaultSoundUri)
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationModel.getDescription()))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(contentIntent)
                            .build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

            // Without the POST_NOTIFICATIONS grant the method returns here, so neither the
            // notification nor the reload broadcast is sent, although the model has already been
            // saved.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Notification permission not granted
                return;
            }

            // The fixed id 101 makes each new push replace the one still on screen instead of
            // stacking beside it.
            notificationManager.notify(101, notification);

            //send intent
            Intent notificationIntent =
                    new Intent(RELOAD_NOTIFICATIONS);
            // LocalBroadcastManager delivers only to receivers registered in this process, telling
            // them the stored notifications have changed.
            LocalBroadcastManager.getInstance(this).sendBroadcast(notificationIntent);
        } else {
            // Emarsys-handled branch: the model is still parsed and saved, and the channel and
            // pending intent are prepared the same way, but the pending-intent flags here omit
            // FLAG_UPDATE_CURRENT.
            PushNotificationModel notificationModel = createPushNotification(remoteMessage);
            saveInLocalStorage(notificationModel);
            final int indicatorColor = this.getApplicationContext().getColor(R.color.colorPrimary);
            //TODO: Add media support where able to show images on Android
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = getString(R.string.notification_channel_id);
            boolean notificationsEnabled = isNotificationEnabled(this, channelId);
            TagManager.Companion.setAreNotifications(notificationsEnabled);
            createNotificationChannel();
            Intent intent = new Intent(this, SplashActivity.class);
            PendingIntent contentIntent;
            if(SessionStore.getCountryCode() != null && !SessionStore.getCountryCode().isEmpty()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(NOTIFICATION_OBJECT, notificationModel);
                // Create the TaskStackBuilder and add the intent, which inflates the back stack
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                // Without FLAG_UPDATE_CURRENT, an earlier unused pending intent with request code
                // 0 for the same intent is returned as is, keeping its old extras rather than this
                // push's model.
                contentIntent = stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(NOTIFICATION_OBJECT, notificationModel);
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            Notification notification =
                    new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(notificationModel.getTitle())
                            .setContentText(notificationModel.getDescription())
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_mia)
                            .setColor(indicatorColor)
                            .setShowWhen(true)
                            .setSound(defaultSoundUri)
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationModel.getDescription()))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(contentIntent)
                            .build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

            // As in the other branch, a missing POST_NOTIFICATIONS grant ends the method before
            // the reload broadcast.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Notification permission not granted
                return;
            }
            //send intent
            Intent notificationIntent =
                    new Intent(RELOAD_NOTIFICATIONS);
            LocalBroadcastManager.getInstance(this).sendBroadcast(notificationIntent);
        }
    }

    /**
     * In order to create  a notification in Android v8+ (API 26 and above) we need to create a channel
     */
    private void createNotificationChannel() {
        // IMPORTANCE_HIGH is only the starting importance; once the channel exists, the system
        // keeps whatever importance the user has chosen.
        final int importance = NotificationManager.IMPORTANCE_HIGH;
        // The id must match the one used by the notification builders and by
        // isNotificationEnabled, since all of them read R.string.notification_channel_id.
        String channelId = getString(R.string.notification_channel_id);
        String channelName = getString(R.string.notification_channel_name);
        String description = getString(R.string.notification_channel_description);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(description);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // getSystemService can return null, in which case no channel is created.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Saves a PushNotification as pending in the session store and through the store notification use case,
     * waiting until the use case has completed
     *
     * @param notificationModel notification to save
     */
    private void saveInLocalStorage(PushNotificationModel notificationModel) {
        Log.i(TAG, "Saving Push Notification");

        // The model is stored in SessionStore as the pending notification first, independent of
        // whether the use case below succeeds.
        SessionStore.setPendingNotification(notificationModel);
        // Carries the coroutine's result back to this thread. It is completed with true when the
        // job ends normally and with false when it ends with an exception or a cancellation.
        CompletableFuture<Boolean> completableFutureBoolean = new CompletableFuture<>();
        // Launches the suspend use case on the IO dispatcher. The CompletableFuture carries its
        // completion back to the calling thread once the use case has finished (false if it failed).
        BuildersKt.launch(
        GlobalScope.INSTANCE,
        Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        (coroutineScope, continuation) -> {
            Log.i(TAG, "Executing save Notification use case");
            // Because execute is a suspend function called from Java, the lambda passes the
            // coroutine's continuation through and returns whatever execute returns, which may be
            // the suspension marker.
            return storeNotificationUseCase.execute(notificationModel, continuation);
        }).invokeOnCompletion(cause -> {
            Log.i(TAG, "Notification use case completed");
            // cause is null only on normal completion. A thrown exception or a cancellation gives
            // a non-null cause, and so false.
            completableFutureBoolean.complete(cause == null);
            return Unit.INSTANCE;
        });

        try {
            // get() blocks the calling thread until the coroutine completes, so onMessageReceived
            // does not continue until the save has finished or failed.
            if (!completableFutureBoolean.get()) {
                Log.i(TAG, "Notification NOT Saved");
                FirebaseCrashlytics.getInstance().log("Push notification not saved");
            } else {
                Log.i(TAG, "Notification Saved!");
            }
        }catch(Exception ex){
            // An interruption or execution error while waiting lands here and is recorded in
            // Crashlytics together with the exception.
            Log.i(TAG, "Exception saving notification. "+ ex.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().log("Push notification not saved with error");
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Create bitmap from image
     * @param bitmapUrl Image url
     * @return Return Bitmap
     */
    public Bitmap getBitmapFromUrl(String bitmapUrl) {
        // Any failure, from a malformed URL to a network error, returns null instead of throwing.
        // decodeStream also yields null when the bytes are not a decodable image.
        try {
            URL url = new URL(bitmapUrl);
            // The connection is wrapped by Firebase Performance, so the download is measured as a
            // network request.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception error) {
            return null;
        }
    }

    /**
     * Cast the PushNotification message (coming from json in key and value pairs), into the BelraVex PushNotificationModel
     * @param remoteMessage received message
     */
    private PushNotificationModel createPushNotification(RemoteMessage remoteMessage){
        // Fields are read from the data map first. Values from the notification part of the
        // message are used only as fallbacks when the data keys are missing.
        Map<String,String> messageContent = remoteMessage.getData();
        String description = messageContent.get("body");
        String title = messageContent.get("title");
        String imageUrl = messageContent.get("image");
        // ems.root_params holds a JSON string whose "u" object carries UTM fields and a deep link.
        // For example, {"u":{"utm_source":"mail","deep_link":"d"}} gives source "mail" and link
        // "d".
        String rootParams = messageContent.get("ems.root_params");

        String campaign = null, medium = null, source = null, link = null, type = null;

        if(rootParams != null && !rootParams.isEmpty()) {
            try {
                // Any parse error, including a missing "u" object, leaves all four fields null, to
                // be filled by the later fallbacks.
                JSONObject jsonObject = new JSONObject(rootParams).getJSONObject("u");
                campaign = jsonObject.optString("utm_campaign", null);
                medium = jsonObject.optString("utm_medium", null);
                source = jsonObject.optString("utm_source", null);
                link = jsonObject.optString("deep_link", null);
            } catch (Exception ignored) {}
        }

        // Link precedence so far: deep_link from the root params, then click_action, then url. The
        // ems blocks further down can still override it.
        if (link == null || link.isEmpty()) {
            link = messageContent.get("click_action");
        }
        if (link == null || link.isEmpty()) {
            link = messageContent.get("url");
        }
        try{
            // requireNonNull makes a missing payload key throw, which the catch turns into type
            // staying null.
            JSONObject defaultTapAction = new JSONObject(Objects.requireNonNull(messageContent.get("ems.tap_actions.default_action.payload")));
            type = defaultTapAction.optString("type", null);
        }catch (Exception ignored){}
        // The message id is the FCM id when that is present and non-empty, and otherwise a random
        // UUID string.
        String messageId = "";
        try{
            messageId = remoteMessage.getMessageId();
            if(messageId == null || messageId.isEmpty()){
                messageId = "";
            }
            try{
                String randomId = UUID.randomUUID().toString();
                if(messageId.isEmpty() && !randomId.isEmpty()){
                    messageId = randomId;
                }
            }catch (Exception ignored){}
        }catch(Exception ignored){
            messageId = "";
        }

        // Title fallbacks run in this order: data "title", then the notification title, then data
        // "background_title". If all are absent the title stays null unless an ems block below
        // sets it.
        if (title == null) {
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            } else if (messageContent.get("background_title") != null) {
                title = messageContent.getOrDefault("background_title", "");
            }
        }

        // The description follows the same fallback order, using body and background_body.
        if (description == null) {
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
                description = remoteMessage.getNotification().getBody();
            } else if (messageContent.get("background_body") != null) {
                description = messageContent.getOrDefault("background_body", "");
            }
        }

        // UTM values from the root params win; the flat data keys of the same names are used only
        // when those values were missing.
        if (campaign == null) {
            campaign = messageContent.getOrDefault("utm_campaign", null);
        }

        if (source == null) {
            source = messageContent.getOrDefault("utm_source", null);
        }

        if (medium == null) {
            medium = messageContent.getOrDefault("utm_medium", null);
        }

        if (imageUrl == null) {
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getImageUrl() != null) {
                // The notification's image URL is a Uri, so it is converted to its string form.
                imageUrl = remoteMessage.getNotification().getImageUrl().toString();
            }
        }

        String ems = messageContent.get("ems");
        // The "ems" value is JSON, and the non-empty fields of its default_action.payload override
        // the earlier values. For example, data title "A" with payload background_title "B" ends
        // with title "B".
        if (ems != null && !ems.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(ems).getJSONObject("default_action").getJSONObject("payload");
                String backgroundTitle = jsonObject.optString("background_title", null);
                String backgroundBody = jsonObject.optString("background_body", null);
                String tapActionType = jsonObject.optString("type", null);
                String url = jsonObject.optString("click_action", null);
                // optString without a fallback returns "" for a missing key. An absent url
                // therefore fails the emptiness check below and leaves link unchanged.
                if (url == null || url.isEmpty()) {
                    url = jsonObject.optString("url");
                }

                if (backgroundTitle != null && !backgroundTitle.isEmpty()) {
                    title = backgroundTitle;
                }

                if (backgroundBody != null && !backgroundBody.isEmpty()) {
                    description = backgroundBody;
                }

                if (tapActionType != null && !tapActionType.isEmpty()) {
                    type = tapActionType;
                }

                if (url != null && !url.isEmpty()) {
                    link = url;
                }
            } catch (Exception ignored) {}
        }

        String emsMessageId = messageContent.get("ems.message_id");
        // When ems.message_id is present, the tap-action payload is parsed again. Because this
        // block runs last, its non-empty background_title, background_body, type and url win over
        // everything above.
        if (emsMessageId != null && !emsMessageId.isEmpty()) {
            try {
                JSONObject defaultTapAction = new JSONObject(Objects.requireNonNull(messageContent.get("ems.tap_actions.default_action.payload")));
                String backgroundTitle = defaultTapAction.optString("background_title", null);
                String backgroundBody = defaultTapAction.optString("background_body", null);
                String tapActionType = defaultTapAction.optString("type", null);
                // In this block the link comes only from the payload's url key.
                String url = defaultTapAction.optString("url", null);
                if (url == null || url.isEmpty()) {
                    url = defaultTapAction.optString("url");
                }

                if (backgroundTitle != null && !backgroundTitle.isEmpty()) {
                    title = backgroundTitle;
                }

                if (backgroundBody != null && !backgroundBody.isEmpty()) {
                    description = backgroundBody;
                }

                if (tapActionType != null && !tapActionType.isEmpty()) {
                    type = tapActionType;
                }

                if (url != null && !url.isEmpty()) {
                    link = url;
                }
            } catch (Exception ignored) {}
        }

        // Argument order matters: id, title, description, image, link, type, campaign, source,
        // medium. Any of them except the id may be null.
        return PushNotificationModel.Companion.with(messageId,
                title,
                description,
                imageUrl,
                link,
                type,
                campaign,
                source,
                medium
        );
    }
}
