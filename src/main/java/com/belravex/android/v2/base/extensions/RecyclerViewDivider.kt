/*
 * Adds a vertical divider decoration drawn with the given drawable resource; if the resource
 * yields no drawable, nothing is added.
 */
package com.belravex.android.v2.base.extensions

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setDivider(drawableRes: Int) {
    val divider = DividerItemDecoration(
        this.context,
        DividerItemDecoration.VERTICAL
    )

    ContextCompat.getDrawable(this.context, drawableRes)?.let {
        divider.setDrawable(it)
        this.addItemDecoration(divider)
    }
}
