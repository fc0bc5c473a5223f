// Stand-in for the unserved Emarsys SDK (com.emarsys:*): only the members the app calls. It sends
// nothing anywhere; it keeps what it is given so tests can read it back.
package com.emarsys.mobileengage.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The parcelable an Emarsys push puts in the "payload" extra of the intent it opens. */
@Parcelize
data class NotificationData(
    val collapseId: String,
    val title: String?,
    val body: String?,
    val defaultAction: String?
) : Parcelable
