/*
 * Callback receiving the adapter position and the view of a clicked list item.
 */
package com.belravex.android.v2.base.extensions

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
