package com.belravex.android.ui.navbar.notification

import androidx.annotation.ColorInt

/**
 * The badge of one bottom navigation item. An empty text hides the badge; a colour of 0 leaves the
 * navigation's default colour in place.
 */
class AHNotification {
    var text: String? = null
        private set

    @ColorInt
    var textColor: Int = 0
        private set

    @ColorInt
    var backgroundColor: Int = 0
        private set

    fun isEmpty(): Boolean = text.isNullOrEmpty()

    class Builder {
        private var text: String? = null
        private var textColor: Int = 0
        private var backgroundColor: Int = 0

        fun setText(text: String?): Builder = apply { this.text = text }

        fun setTextColor(@ColorInt textColor: Int): Builder = apply { this.textColor = textColor }

        fun setBackgroundColor(@ColorInt backgroundColor: Int): Builder =
            apply { this.backgroundColor = backgroundColor }

        fun build(): AHNotification = AHNotification().also {
            it.text = text
            it.textColor = textColor
            it.backgroundColor = backgroundColor
        }
    }
}
