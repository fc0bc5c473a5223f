package com.belravex.android.ui.list.swipetoreveal

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belravex.android.databinding.LayoutSwipeItemBinding

/**
 * A row that can be swiped aside: [baseBinding] is the row (a background with an icon, and a
 * foreground that moves with the finger), [binding] the content placed in the foreground.
 */
open class SwipeItemViewHolder<T : ViewBinding>(
    val binding: T,
    val baseBinding: LayoutSwipeItemBinding
) : RecyclerView.ViewHolder(baseBinding.root)
