/*
 * Fills one currency row. It shows the code as text, shows or hides the selection marker, tags the
 * root view with the code, and sets a click handler that reports the row's position and code to
 * the listener.
 */
package com.belravex.android.v2.features.currency.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.databinding.ActivitySelectCurrencyListItemBinding
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel

class CurrencyListItemViewHolder(
    val binding: ActivitySelectCurrencyListItemBinding,
    val currencyConfiguration: CurrencyConfigurationModel? = null
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        context: Context,
        onClickListener: OnCurrencyItemClickListener,
        position: Int,
        currencyCode: String,
        selected: Boolean = false
    ) {
        binding.description.setText(currencyCode)
        binding.root.isClickable = true
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        binding.root.setOnClickListener { onClickListener.onSelected(position, currencyCode) }

        binding.selected.visibility = if (selected) View.VISIBLE else View.GONE
        binding.root.tag = currencyCode
    }
}
