/*
 * Provides an in-process publish/subscribe channel over LocalBroadcastManager, where each Type's
 * name serves as the broadcast action. Observers register a receiver per type, postNotification
 * builds an intent with that action plus the copied extras, and removeObserver detaches a
 * receiver.
 */
package com.belravex.android.v2.base.compatibility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class NotificationCenter {
    enum class Type {
        ON_SESSION_UPDATED,
        ON_SESSION_LOGGED_OUT,
    }

    companion object {
        fun addObserver(
                context: Context,
                type: Type,
                responseHandler: BroadcastReceiver
        ) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            // The filter matches only the enum name, so a receiver added for both types gets both
            // broadcasts.
            localBroadcastManager.registerReceiver(responseHandler, IntentFilter(type.name))
        }

        fun removeObserver(context: Context, responseHandler: BroadcastReceiver) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            // Drops the receiver from every type it was registered for.
            localBroadcastManager.unregisterReceiver(responseHandler)
        }

        fun postNotification(
                context: Context,
                type: Type,
                extraParams: Map<String, Any>,
        ) {
            val intent = Intent(type.name)
            for (item in extraParams) {
                // Only the listed types are copied; others, such as an Int, are silently dropped,
                // so mapOf("count" to 3) posts no "count" extra.
                when (item.value) {
                    is Parcelable -> {
                        intent.putExtra(item.key, item.value as Parcelable)
                    }
                    is String -> {
                        intent.putExtra(item.key, item.value as String)
                    }
                    is Long -> {
                        intent.putExtra(item.key, item.value as Long)
                    }
                    is Double -> {
                        intent.putExtra(item.key, item.value as Double)
                    }
                    is Boolean -> {
                        intent.putExtra(item.key, item.value as Boolean)
                    }
                    else -> {
                    }
                }
            }

            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            // Delivery is asynchronous, on the main thread, after this call returns.
            localBroadcastManager.sendBroadcast(intent)
        }
    }
}
