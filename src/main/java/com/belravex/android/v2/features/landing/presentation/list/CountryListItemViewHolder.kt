/*
 * Fills one country row by setting its icon and title text, then tags the row's root view with the
 * country code.
 */
package com.belravex.android.v2.features.landing.presentation.list

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.databinding.ActivityLandingCountryListItemBinding

class CountryListItemViewHolder(
    private val context: Context,
    private val binding: ActivityLandingCountryListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(country: CountryListItem) {
        val icon = country.icon
        if (icon != null) {
            val drawable = AppCompatResources.getDrawable(context, icon)
            binding.icon.setImageDrawable(drawable)
        } else {
            // Clearing the image keeps a recycled row from showing the previous country's icon
            // when this country has none.
            binding.icon.setImageDrawable(null)
        }
        binding.title.text = country.title
        binding.root.tag = country.countryCode
    }
}
