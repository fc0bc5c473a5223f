/*
 * Shows notifications in a RecyclerView where each row is a swipe layout whose foreground holds
 * the notification content view. onCreateViewHolder builds that two-layer row and wraps both
 * bindings in a SwipeItemViewHolder, and onBindViewHolder fills the content from dataSource.
 * updateDataSource changes the list passed to the constructor in place, so the caller's list
 * changes too. A tapped row sends its position and localId to the OnItemWithIdClickListener.
 */
package com.belravex.android.v2.features.notifications.presentations.list

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belravex.android.R
import com.belravex.android.databinding.ActivityNotificationsNotificationsListItemBinding
import com.belravex.android.databinding.LayoutSwipeItemBinding
import com.belravex.android.ui.list.swipetoreveal.SwipeItemViewHolder
import java.util.Date

class NotificationsListAdapter(
    private val context: Context,
    private val dataSource: ArrayList<NotificationsListItem>,
    private val onClickListener: OnItemWithIdClickListener
) :
    RecyclerView.Adapter<SwipeItemViewHolder<ActivityNotificationsNotificationsListItemBinding>>() {

    //Gets the number of notifications in the list
    override fun getItemCount() = dataSource.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SwipeItemViewHolder<ActivityNotificationsNotificationsListItemBinding> {
        val inflater = LayoutInflater.from(parent.context)

        val baseBinding = LayoutSwipeItemBinding.inflate(inflater, parent, false)
        val layoutSwipeForeground = baseBinding.layoutSwipeForeground
        // The content is inflated against the foreground but not attached, so it gets the
        // foreground's layout params; the next line attaches it.
        val binding = onCreateContentViewBinding(inflater, layoutSwipeForeground, viewType)
        baseBinding.layoutSwipeForeground.addView(binding.root)

        return SwipeItemViewHolder(binding, baseBinding)
    }

    private fun onCreateContentViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ActivityNotificationsNotificationsListItemBinding {
        return ActivityNotificationsNotificationsListItemBinding.inflate(
            layoutInflater, parent, false
        )
    }

    override fun onBindViewHolder(
        holder: SwipeItemViewHolder<ActivityNotificationsNotificationsListItemBinding>,
        position: Int
    ) {
        val item = dataSource[position]
        holder.binding.apply {
            // Tags the row view with its localId.
            root.tag = item.localId
            // received is read as milliseconds since the epoch.
            val receivedDate = item.received?.let { Date(it) }
            // Rows are recycled, so the date is cleared first; otherwise a notification without a
            // received time would show the previous row's date.
            date.text = null
            receivedDate?.let {
                // Uses the device's locale date format, which shows the date only and no time.
                date.text = DateFormat.getDateFormat(context).format(it)
                date.typeface = Typeface.DEFAULT_BOLD
            }
            title.text = item.title
            title.typeface = Typeface.DEFAULT_BOLD
            description.text = item.description
            // Read notifications get notification_read_color and unread ones get white, so the
            // colour is set again on every bind.
            root.setBackgroundColor(
                when {
                    item.read -> ContextCompat.getColor(context, R.color.notification_read_color)
                    else -> ContextCompat.getColor(context, R.color.white)
                }
            )
            // The image is cropped to fill the view, and the launcher foreground drawable shows
            // until the load finishes.
            Glide.with(context).load(item.imageUrl).centerCrop()
                .placeholder(R.drawable.ic_launcher_foreground).into(image)
            root.apply {
                isClickable = true
                setOnClickListener {
                    // Reports the position from this bind together with the item's localId.
                    onClickListener.onItemWithIdClick(position, item.localId)
                }
            }
        }
    }

    /**
     * Replaces the notification list and refreshes the UI
     */
    fun updateDataSource(newDataSource: ArrayList<NotificationsListItem>) {
        dataSource.clear()
        dataSource.addAll(newDataSource)
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged()
    }
}
