/*
 * Gets the adapter position and localId of a tapped notification row.
 */
package com.belravex.android.v2.features.notifications.presentations.list

interface OnItemWithIdClickListener {
    fun onItemWithIdClick(position: Int, id: String)
}
