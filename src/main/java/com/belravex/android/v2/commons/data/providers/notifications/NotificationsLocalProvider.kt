/*
 * Keeps push notifications as one JSON list under a single preference key. Every mutation reads
 * the full list through fetchAll, edits it by localId, drops equal duplicates through a set, and
 * writes the whole list back with apply.
 */
package com.belravex.android.v2.commons.data.providers.notifications

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.v2.base.data.providers.SharedPreferencesProvider
import com.belravex.android.v2.commons.model.PushNotificationModel

import javax.inject.Singleton

@Singleton
class NotificationsLocalProvider(context: Context) : SharedPreferencesProvider(
    name = "notifications",
    context = context
), NotificationsProviderContract {


    private fun notificationsKey() = computedKey("local")

    override suspend fun deleteAll() {
        sharedPreferences().edit().remove(notificationsKey()).apply()
    }

    companion object {
        const val TAG = "BelraVexFbInstanceId"
    }

    override suspend fun fetchAll(): List<PushNotificationModel> {
        val list = sharedPreferences().getString(
            notificationsKey(),
            null
        )?.let {
            // JSON that fails to parse is reported to Crashlytics and treated as an empty list, so
            // the caller gets no exception.
            try { PushNotificationModel.listFrom(it) }
            catch (e: Exception) { Firebase.crashlytics.recordException(e); emptyList<PushNotificationModel>() }
        } ?: emptyList()
        // Newest received comes first. On ties, entries whose read equals false come after the
        // rest, because false sorts before true. toSet then drops equal duplicates and keeps the
        // first one in this order.
        return list.sortedWith(compareByDescending<PushNotificationModel> { it.received }.thenBy { it.read == false }).toSet().toList()
    }

    override suspend fun update(list: List<PushNotificationModel>) {

        // Stored entries that share a localId with the input are replaced, and the new ones are
        // appended at the end of the stored list.
        val updatingIds = list.map { it.localId }
        val previous = fetchAll()
        val rest = previous.filterNot {
            updatingIds.contains(it.localId)
        }.toMutableList()
        rest.addAll(list)
        sharedPreferences().edit().putString(
            notificationsKey(),
            PushNotificationModel.listToJSON(rest.toSet().toList())
        ).apply()
    }

    override suspend fun delete(list: List<PushNotificationModel>) {

        // Removal matches by localId only, so the other fields of the input are ignored.
        val deletingIds = list.map { it.localId }
        val previous = fetchAll()
        val updated = previous.filterNot {
            deletingIds.contains(it.localId)
        }
        sharedPreferences().edit().putString(
            notificationsKey(),
            PushNotificationModel.listToJSON(updated.toSet().toList())
        ).apply()

    }

    override suspend fun add(notification: PushNotificationModel) {
        Log.i(TAG, "Adding notification: $notification")
        val previous = fetchAll()
            .filter {
                // An entry whose localId comparison throws is dropped, not kept.
                try { it.localId != notification.localId } catch (e: Exception) { false }
            }.toMutableList()
        previous.add(notification)
        val list = previous.toSet().toList()
        Log.i(TAG, "notifications count: ${list.size}")
        sharedPreferences().edit().putString(
            notificationsKey(),
            PushNotificationModel.listToJSON(list)
        ).apply()
    }

}
