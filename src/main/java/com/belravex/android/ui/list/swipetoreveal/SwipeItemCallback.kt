/*
 * Drives ItemTouchHelper for swipe-to-reveal rows. getMovementFlags allows only swiping, and only
 * for SwipeItemViewHolder rows. The selection, draw and clear callbacks all hand that row's
 * layoutSwipeForeground to the default UI util in place of the whole item view. Other view holders
 * fall back to the base-class handling. If no listener is set when a swipe finishes, the swipe
 * reports nothing.
 */
package com.belravex.android.ui.list.swipetoreveal

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of [SwipeItemViewHolder] be swiped towards the start. Only the foreground moves,
 * uncovering the background and its icon; a finished swipe reports the row's adapter position.
 */
class SwipeItemCallback : ItemTouchHelper.Callback() {

    /**
     * Null until setOnItemSwipedListener is called, and a later call replaces the earlier
     * listener.
     */
    private var onItemSwiped: ((Int) -> Unit)? = null

    fun setOnItemSwipedListener(listener: (Int) -> Unit) {
        onItemSwiped = listener
    }

    /**
     * Drag flags are 0, so rows cannot be reordered; other view holders get no flags at all and
     * cannot be moved.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is SwipeItemViewHolder<*>) makeMovementFlags(0, ItemTouchHelper.START) else 0

    /**
     * No drag direction is enabled, so returning false simply reports that nothing moved.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // NO_POSITION comes back when the row is no longer bound to the adapter, for example after
        // removal, and such swipes report nothing.
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            onItemSwiped?.invoke(position)
        }
    }

    /**
     * Every callback from here down passes the same foreground view, so the translation set while
     * drawing is the one that clearView later resets.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder is SwipeItemViewHolder<*>) {
            getDefaultUIUtil().onSelected(viewHolder.baseBinding.layoutSwipeForeground)
        } else {
            super.onSelectedChanged(viewHolder, actionState)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is SwipeItemViewHolder<*>) {
            // dX moves only the foreground. For example, a dX of -120 shifts it 120 px towards the
            // start (leftwards in a left-to-right layout) while the background stays in place and
            // shows its icon.
            getDefaultUIUtil().onDraw(
                c, recyclerView, viewHolder.baseBinding.layoutSwipeForeground, dX, dY, actionState, isCurrentlyActive
            )
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is SwipeItemViewHolder<*>) {
            getDefaultUIUtil().onDrawOver(
                c, recyclerView, viewHolder.baseBinding.layoutSwipeForeground, dX, dY, actionState, isCurrentlyActive
            )
        } else {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SwipeItemViewHolder<*>) {
            // Resets the foreground's translation after the swipe ends or is cancelled, so a
            // recycled row is not shown shifted.
            getDefaultUIUtil().clearView(viewHolder.baseBinding.layoutSwipeForeground)
        } else {
            super.clearView(recyclerView, viewHolder)
        }
    }
}
