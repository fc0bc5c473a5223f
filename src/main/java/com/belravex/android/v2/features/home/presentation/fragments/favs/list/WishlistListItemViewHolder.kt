/*
 * Fills one wishlist row from a WishlistListItem: it picks the title text, converts and formats
 * the prices, loads the image with Glide and wires the three click targets to an
 * OnWishlistItemClickListener. Prices appear only when selectedCurrency is set. When the product's
 * currency code differs from it, the first exchange rate in currencyConfiguration whose currencyTo
 * matches is applied to both the final and the regular amount. Each view is reset or overwritten
 * on every bind, because a recycled holder keeps what the previous item set.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs.list

import android.content.Context
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeFragmentFavsListItemBinding
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.Discount
import com.belravex.android.v2.commons.model.ExchangeRate
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import java.text.NumberFormat

/**
 * selectedCurrency is a var, so it can be replaced between binds. bind reads it once, at the start
 * of pricing.
 */
class WishlistListItemViewHolder(
    val binding: ActivityHomeFragmentFavsListItemBinding,
    val currencyConfiguration: CurrencyConfigurationModel? = null,
    var selectedCurrency: LocalCurrencyConfigurationModel? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click lambdas capture position and the ids as they are at this bind. They report those
     * values until the row is bound again.
     */
    fun bind(context: Context, onClickListener: OnWishlistItemClickListener, position: Int, wishlistId: String, item: WishlistListItem) {
        // The title is chosen in this order: a non-empty product name, then the product
        // description html, then item.description. The html is parsed only when it contains one of
        // the four tags. For example, "<p>Hi</p>" shows as "Hi", while "Hi & bye" stays as raw
        // text.
        binding.description.text = when {
            (item.product?.name) != null && item.product.name.isNotEmpty() -> item.product.name
            (item.product?.description?.html) != null -> {
                if (item.product.description.html.contains("<p>")
                    || item.product.description.html.contains("<html>")
                    || item.product.description.html.contains("<div>")
                    || item.product.description.html.contains("<b>")
                ) {
                    Html.fromHtml(item.product.description.html, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    item.product.description.html
                }
            }
            else -> item.description

        }

        // Any null along the price path gives 0. The type is Number, so the same variable can
        // later hold the converted Double.
        var regularPrice: Number = item.product?.priceRange?.maximum?.regular?.amount ?: 0
        var price : Number = item.product?.priceRange?.maximum?.final?.amount ?: 0
        val productCurrencyCode : String? = item.product?.priceRange?.maximum?.final?.countryCode
        // A missing discount becomes 0% off, which skips the discount block below.
        val discount : Discount = item.product?.priceRange?.maximum?.discount ?: Discount(0.0, 0.0)
        // These are hidden up front so a row reused from a discounted item does not keep its old
        // price or badge.
        binding.oldPriceText.visibility = View.GONE
        binding.priceDiscount.visibility = View.GONE
        // The local copy lets the var property be smart-cast after the null check.
        val selectedCurrency = selectedCurrency
        if (selectedCurrency != null) {
            // ajustando los precios
            if (productCurrencyCode != selectedCurrency.code && currencyConfiguration != null){
                var exchangeRateToUse: ExchangeRate? = null
                // The first matching rate wins. If none matches, the amounts stay unconverted but
                // are still shown with the selected symbol.
                for (exchangeRate in currencyConfiguration.exchangeRates){
                    if (exchangeRate.currencyTo == selectedCurrency.code){
                        exchangeRateToUse = exchangeRate
                        break
                    }
                }

                if (exchangeRateToUse != null) {
                    // For example, a price of 100 at a rate of 0.5 becomes 50.0.
                    price = price.toDouble() * exchangeRateToUse.rate
                    regularPrice = regularPrice.toDouble() * exchangeRateToUse.rate
                }
            }
            // getInstance uses the device locale for separators. With two fixed decimals, 1234.5
            // prints as "1,234.50" in a US locale.
            val numberFormatter = NumberFormat.getInstance()
            numberFormatter.minimumFractionDigits = 2
            numberFormatter.maximumFractionDigits = 2
            val formattedPrice = numberFormatter.format(price)
            binding.priceText.text = "${selectedCurrency.symbol} $formattedPrice"
            binding.priceText.visibility = View.VISIBLE

            if (discount.percentOff > 0.0){

                // The regular price must be formatted before the fraction digits drop to 0 below,
                // or it would lose its decimals.
                val formattedRegularPrice = numberFormatter.format(regularPrice)

                numberFormatter.minimumFractionDigits = 0
                numberFormatter.maximumFractionDigits = 0
                // With zero decimals the value is rounded: 12.6 becomes "13", shown as "13% OFF".
                val formattedDiscount = numberFormatter.format(discount.percentOff)
                binding.oldPriceText.text = "${selectedCurrency.symbol} $formattedRegularPrice"
                binding.priceDiscount.text = "$formattedDiscount% OFF"
                binding.oldPriceText.visibility = View.VISIBLE
                binding.priceDiscount.visibility = View.VISIBLE
            }
        } else {
            // The discount view is made INVISIBLE rather than GONE, so it keeps its layout space.
            binding.priceText.visibility = View.GONE
            binding.oldPriceText.visibility = View.GONE
            binding.priceDiscount.visibility = View.INVISIBLE
        }

        // The full image is preferred over the thumbnail. With neither, the view is cleared so it
        // does not show the previous row's image.
        if (item.product?.image?.url != null) {
            Glide.with(context)
                .load(item.product.image.url)
                .centerInside()
                .placeholder(R.drawable.ic_launcher_foreground)
                .into(binding.image)
        } else if (item.product?.thumbnail?.url != null) {
            Glide.with(context)
                .load(item.product.thumbnail.url)
                .centerInside()
                .placeholder(R.drawable.ic_launcher_foreground)
                .into(binding.image)
        } else {
            Glide.with(context).clear(binding.image)
        }

        // If the product has no uid, the item id is used in its place.
        val productId = WishlistItemProductId(wishlistId, item.id, item.product?.uid ?: item.id)
        binding.addToCart.isClickable = true
        binding.addToCart.setOnClickListener {
            onClickListener.onAddToCart(position, productId)
        }
        binding.removeFromList.isClickable = true
        binding.removeFromList.setOnClickListener {
            onClickListener.onRemove(position, productId)
        }
        binding.root.isClickable = true
        binding.root.setOnClickListener {
            onClickListener.onView(position, productId)
        }
        // The tag makes the row's productId readable from the root view.
        binding.root.tag = productId
    }
}
