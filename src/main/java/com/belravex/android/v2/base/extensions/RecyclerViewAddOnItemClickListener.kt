/*
 * Gives every item view one shared click callback by listening to child attach and detach events,
 * setting a click listener on attach and clearing it on detach.
 */
package com.belravex.android.v2.base.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnItemClickListener(onClickListener : OnItemClickListener) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                // The position is read at click time, so it follows adapter updates; it can be
                // RecyclerView.NO_POSITION while an item is being removed.
                onClickListener.onItemClicked(getChildViewHolder(view).bindingAdapterPosition, view)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }
    })
}
