package com.belravex.android.ui.navbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belravex.android.R
import com.belravex.android.databinding.BottomNavigationItemBinding
import com.belravex.android.databinding.BottomNavigationSmallItemBinding
import com.belravex.android.ui.navbar.notification.AHNotification

/**
 * A bottom navigation bar: a row of items (icon and title), one of them current, each with an
 * optional badge. Tapping an item, or setting [currentItem] to another position, calls the
 * [OnTabSelectedListener]; when it returns false the previous item stays current.
 */
class AHBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class TitleState {
        /** Only the current item shows its title. */
        SHOW_WHEN_ACTIVE,

        /** Every item shows its title. */
        ALWAYS_SHOW,

        /** No item shows its title. */
        ALWAYS_HIDE
    }

    fun interface OnTabSelectedListener {
        /** Returns whether the tab at [position] becomes the current one. */
        fun onTabSelected(position: Int, wasSelected: Boolean): Boolean
    }

    /** The views of one item, from either item layout. */
    private class ItemViews(
        val root: View,
        val icon: ImageView,
        val title: TextView,
        val notification: TextView
    )

    private val items = ArrayList<AHBottomNavigationItem>()
    private val itemViews = ArrayList<ItemViews>()

    /** Badges by item position; they stay when the items are replaced, as the tabs keep their order. */
    private val notifications = HashMap<Int, AHNotification>()

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    private var titleState = TitleState.SHOW_WHEN_ACTIVE
    private var onTabSelectedListener: OnTabSelectedListener? = null
    private var selected = 0

    @ColorInt
    var defaultBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorBottomNavigationPrimary)
        set(value) {
            field = value
            setBackgroundColor(value)
        }

    @ColorInt
    var accentColor: Int = ContextCompat.getColor(context, R.color.colorBottomNavigationAccent)
        set(value) {
            field = value
            renderItems()
        }

    @ColorInt
    var inactiveColor: Int = ContextCompat.getColor(context, R.color.colorBottomNavigationInactive)
        set(value) {
            field = value
            renderItems()
        }

    @ColorInt
    private val disableColor: Int = ContextCompat.getColor(context, R.color.colorBottomNavigationDisable)

    val itemsCount: Int
        get() = items.size

    /**
     * The position of the current item. Setting another position selects it as a tap would,
     * through the listener with wasSelected false.
     */
    var currentItem: Int
        get() = selected
        set(position) {
            if (position != selected) {
                select(position, wasSelected = false)
            }
        }

    init {
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setBackgroundColor(defaultBackgroundColor)
        elevation = resources.getDimension(R.dimen.bottom_navigation_elevation)
    }

    fun addItem(item: AHBottomNavigationItem) {
        items.add(item)
        createItemViews()
    }

    fun removeAllItems() {
        items.clear()
        createItemViews()
    }

    fun setTitleState(titleState: TitleState) {
        this.titleState = titleState
        createItemViews()
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        onTabSelectedListener = listener
    }

    /** Shows [notification] as the badge of the item at [itemPosition]; an empty one hides it. */
    fun setNotification(notification: AHNotification, itemPosition: Int) {
        if (itemPosition < 0 || itemPosition >= items.size) {
            throw IndexOutOfBoundsException("No item at position $itemPosition of ${items.size}")
        }
        notifications[itemPosition] = notification
        renderItems()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        itemViews.forEach { it.root.isEnabled = enabled }
        renderItems()
    }

    private fun select(position: Int, wasSelected: Boolean) {
        val previous = selected
        // The new item is current while the listener runs, so a listener that sets currentItem
        // to the same position again does not call itself back.
        selected = position
        renderItems()
        val accepted = onTabSelectedListener?.onTabSelected(position, wasSelected) ?: true
        if (!accepted && selected == position) {
            selected = previous
            renderItems()
        }
    }

    private fun onItemClicked(position: Int) {
        if (!isEnabled) return
        select(position, wasSelected = position == selected)
    }

    private fun createItemViews() {
        row.removeAllViews()
        itemViews.clear()
        val inflater = LayoutInflater.from(context)
        // Without titles on the inactive items the narrower item layout is used.
        val small = titleState != TitleState.ALWAYS_SHOW
        items.forEachIndexed { position, _ ->
            val views = if (small) {
                val binding = BottomNavigationSmallItemBinding.inflate(inflater, row, false)
                ItemViews(
                    binding.root, binding.bottomNavigationSmallItemIcon,
                    binding.bottomNavigationSmallItemTitle, binding.bottomNavigationNotification
                )
            } else {
                val binding = BottomNavigationItemBinding.inflate(inflater, row, false)
                ItemViews(
                    binding.root, binding.bottomNavigationItemIcon,
                    binding.bottomNavigationItemTitle, binding.bottomNavigationNotification
                )
            }
            views.root.isEnabled = isEnabled
            views.root.setOnClickListener { onItemClicked(position) }
            row.addView(views.root, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            itemViews.add(views)
        }
        renderItems()
    }

    private fun renderItems() {
        val radius = resources.getDimension(R.dimen.bottom_navigation_notification_radius)
        itemViews.forEachIndexed { position, views ->
            val item = items[position]
            val active = position == selected
            val color = when {
                active -> accentColor
                !isEnabled -> disableColor
                else -> inactiveColor
            }

            views.icon.setImageDrawable(item.drawable?.let { drawable ->
                DrawableCompat.wrap(drawable.constantState?.newDrawable()?.mutate() ?: drawable.mutate()).also {
                    DrawableCompat.setTint(it, color)
                }
            })

            views.title.text = item.title
            views.title.setTextColor(color)
            views.title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                    if (active) R.dimen.bottom_navigation_text_size_active else R.dimen.bottom_navigation_text_size_inactive
                )
            )
            views.title.visibility = when (titleState) {
                TitleState.ALWAYS_SHOW -> View.VISIBLE
                TitleState.ALWAYS_HIDE -> View.GONE
                TitleState.SHOW_WHEN_ACTIVE -> if (active) View.VISIBLE else View.GONE
            }
            views.root.isSelected = active

            val notification = notifications[position]
            if (notification == null || notification.isEmpty()) {
                views.notification.text = null
                views.notification.visibility = View.GONE
            } else {
                views.notification.text = notification.text
                views.notification.setTextColor(
                    if (notification.textColor != 0) notification.textColor
                    else ContextCompat.getColor(context, R.color.white)
                )
                views.notification.background = GradientDrawable().apply {
                    cornerRadius = radius
                    setColor(
                        if (notification.backgroundColor != 0) notification.backgroundColor
                        else ContextCompat.getColor(context, R.color.colorBottomNavigationNotification)
                    )
                }
                views.notification.visibility = View.VISIBLE
            }
        }
    }
}
