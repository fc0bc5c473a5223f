// Stand-in for the unserved Emarsys SDK (com.emarsys:*): only the members the app calls. It sends
// nothing anywhere; it keeps what it is given so tests can read it back.
package com.emarsys.service

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object EmarsysFirebaseMessagingServiceUtils {

    /** The Emarsys messages handled, in order. */
    @JvmStatic
    val handledMessages: MutableList<RemoteMessage> = mutableListOf()

    /**
     * True when the message is an Emarsys one (its data holds "ems_msg"): the SDK then owns it.
     * The stand-in shows nothing; it only keeps the message.
     */
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val isEmarsysMessage = remoteMessage.data.containsKey("ems_msg")
        if (isEmarsysMessage) {
            handledMessages.add(remoteMessage)
        }
        return isEmarsysMessage
    }
}
