@file:JvmName("ResultMessage")

package com.belravex.android.ui.snackbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belravex.android.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a Snackbar under [view]: dark green on light green for a success, dark red on
 * light red for a failure.
 */
fun showResultMessage(context: Context, view: View, success: Boolean, message: String) {
    val background = ContextCompat.getColor(
        context, if (success) R.color.colorSuccessBackground else R.color.colorFailureBackground
    )
    val foreground = ContextCompat.getColor(
        context, if (success) R.color.colorSuccessBorder else R.color.colorFailureBorder
    )
    val density = context.resources.displayMetrics.density

    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    snackbar.view.background = GradientDrawable().apply {
        setColor(background)
        setStroke((1 * density).toInt().coerceAtLeast(1), foreground)
        cornerRadius = 8 * density
    }
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
        setTextColor(foreground)
        maxLines = 4
    }
    snackbar.show()
}

@JvmName("showResultMessageFrom")
fun Context.showResultMessage(view: View, success: Boolean, message: String) =
    showResultMessage(this, view, success, message)

/** Tells that the feature behind the tapped control is not available yet. */
fun showFeatureNotImplemented(context: Context, view: View) {
    Snackbar.make(view, context.getString(R.string.not_implemented), Snackbar.LENGTH_SHORT).show()
}

@JvmName("showFeatureNotImplementedFrom")
fun Context.showFeatureNotImplemented(root: View) = showFeatureNotImplemented(this, root)
