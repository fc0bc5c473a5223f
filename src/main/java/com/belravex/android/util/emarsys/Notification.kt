/*
 * Turns a push-notification launch intent into a PushNotificationModel, or null when no id and
 * title can be found. It first reads an Emarsys NotificationData parcel from the "payload" extra
 * and takes type and url from the JSON inside its default action. If that gives no model, it falls
 * back to plain string extras on the intent. Both paths need a non-empty id and title before a
 * model is built.
 */
package com.belravex.android.util.emarsys

import android.content.Intent
import com.emarsys.mobileengage.service.NotificationData
import com.belravex.android.v2.commons.model.PushNotificationModel
import org.json.JSONObject

class Notification {
    companion object {
        fun formatNotification(intent: Intent?): PushNotificationModel? {
            var notification: PushNotificationModel? = null

            val extras = intent?.extras
            if (extras != null) {
                val payload: NotificationData? = extras.getParcelable("payload")
                if (payload != null) {
                    // An empty collapse id becomes null, so this path builds no model.
                    val uid = payload.collapseId.takeIf { it.isNotEmpty() }
                    val title = payload.title.takeIf { !it.isNullOrEmpty() }
                    val body = payload.body

                    // defaultAction is JSON whose "payload" field is itself a JSON string, so the
                    // string is parsed a second time; an action without a payload has none.
                    val payloadActions = payload.defaultAction?.let { JSONObject(it) }
                    val rawPayload = payloadActions?.optString("payload")?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }

                    // If the inner JSON lacks a key, optString returns the text "null" rather than
                    // a null reference; only an absent inner payload leaves type and url null.
                    val type = rawPayload?.optString("type", "null")
                    val url = rawPayload?.optString("url", "null")

                    if (uid != null && title != null) {
                        notification = PushNotificationModel.with(
                                uid,
                                title,
                                body,
                                null,
                                url,
                                type
                        )
                    }
                }
            }

            // Runs when there were no extras, no parcel, or the parcel lacked an id or title.
            if (notification == null) {
                val uid: String? = intent?.getStringExtra("google.message_id")
                val title: String? = intent?.getStringExtra("background_title")
                val body: String? = intent?.getStringExtra("background_body")
                val type: String? = intent?.getStringExtra("type")
                // An empty or missing "url" extra falls back to "click_action".
                val url: String? = intent?.getStringExtra("url").takeIf { !it.isNullOrEmpty() }
                        ?: intent?.getStringExtra("click_action")

                if (!uid.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    notification = PushNotificationModel.with(
                            uid,
                            title,
                            body,
                            null,
                            url,
                            type
                    )
                }
            }

            return notification
        }
    }
}
