/*
 * Fills a RecyclerView with wishlist rows from a mutable list, creating each row holder from an
 * inflated item binding and the currency settings. Before each bind, the adapter's current
 * selected currency is copied into the holder, which then gets the listener, position and wishlist
 * id. updateDataSource replaces both the currency and the rows, then redraws the whole list.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belravex.android.databinding.ActivityHomeFragmentFavsListItemBinding
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel

class WishlistListAdapter(
    val context: Context,
    val wishlistId: String,
    val dataSource: ArrayList<WishlistListItem>,
    val onClickListener: OnWishlistItemClickListener,
    val currencyConfiguration: CurrencyConfigurationModel?,
    var selectedCurrency: LocalCurrencyConfigurationModel?
) : RecyclerView.Adapter<WishlistListItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishlistListItemViewHolder {
        val binding = ActivityHomeFragmentFavsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WishlistListItemViewHolder(binding, currencyConfiguration, selectedCurrency)
    }

    override fun getItemCount(): Int = dataSource.size

    override fun onBindViewHolder(holder: WishlistListItemViewHolder, position: Int) {
        val item = dataSource[position]

        // A holder made before a currency change shows the currency selected now.
        holder.selectedCurrency = selectedCurrency
        holder.bind(context, onClickListener, position, wishlistId, item)
    }

    fun updateDataSource(newDataSource: ArrayList<WishlistListItem>, localCurrencyConfigurationModel: LocalCurrencyConfigurationModel? = null) {
        // Omitting the currency argument resets selectedCurrency to null rather than keeping the
        // previous value.
        selectedCurrency = localCurrencyConfigurationModel
        // The list is changed in place, so the ArrayList passed to the constructor changes too.
        dataSource.clear()
        dataSource.addAll(newDataSource)
        // Rebinds every row, so visible holders pick up the new currency through onBindViewHolder.
        notifyDataSetChanged()
    }
}
