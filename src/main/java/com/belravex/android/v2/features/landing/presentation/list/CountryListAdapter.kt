/*
 * Feeds a RecyclerView from a list of country items, inflating each row from its item layout and
 * leaving the filling to the view holder's bind.
 */
package com.belravex.android.v2.features.landing.presentation.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.databinding.ActivityLandingCountryListItemBinding

class CountryListAdapter(
    private val context: Context,
    private val dataSource: ArrayList<CountryListItem>
) : RecyclerView.Adapter<CountryListItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryListItemViewHolder {
        // Passing false lets the RecyclerView attach the row itself.
        val binding = ActivityLandingCountryListItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return CountryListItemViewHolder(context, binding)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    /**
     * Reads the live list, so changes to it show only after an adapter notify call.
     */
    override fun onBindViewHolder(holder: CountryListItemViewHolder, position: Int) {
        holder.bind(dataSource[position])
    }

}
