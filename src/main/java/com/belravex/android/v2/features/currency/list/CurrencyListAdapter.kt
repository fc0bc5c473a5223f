/*
 * Lists the available currency codes from a configuration and marks the row whose code matches the
 * selected local currency. The row count and each bind both read availableCurrencyCodes from the
 * current configuration. Either updateDataSource overload replaces the selection or the
 * configuration and then redraws every row.
 */
package com.belravex.android.v2.features.currency.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.databinding.ActivitySelectCurrencyListItemBinding
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel

class CurrencyListAdapter(
    val context: Context,
    val onClickListener: OnCurrencyItemClickListener,
    var currencyConfiguration: CurrencyConfigurationModel?,
    var selectedCurrency: LocalCurrencyConfigurationModel?
) : RecyclerView.Adapter<CurrencyListItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyListItemViewHolder {
        val binding =
            ActivitySelectCurrencyListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return CurrencyListItemViewHolder(binding, currencyConfiguration)
    }

    /**
     * A missing configuration or a missing code list gives zero rows.
     */
    override fun getItemCount() = currencyConfiguration?.availableCurrencyCodes?.size ?: 0

    override fun onBindViewHolder(holder: CurrencyListItemViewHolder, position: Int) {
        val currencyCodes = currencyConfiguration?.availableCurrencyCodes ?: listOf()
        // A position past the current list is left unbound.
        if (position < currencyCodes.size) {
            val currencyCode = currencyCodes[position]
            // If the selected code is "EUR", only the row holding "EUR" shows the marker. A null
            // selection marks no row.
            val isSelected = selectedCurrency?.code == currencyCode
            holder.bind(context, onClickListener, position, currencyCode, isSelected)
        }
    }

    fun updateDataSource(newCurrency: LocalCurrencyConfigurationModel) {
        selectedCurrency = newCurrency
        // Redraws everything, so both the previously selected row and the newly selected row
        // refresh their markers.
        notifyDataSetChanged()
    }

    fun updateDataSource(newDataSource: CurrencyConfigurationModel) {
        currencyConfiguration = newDataSource
        notifyDataSetChanged()
    }
}
