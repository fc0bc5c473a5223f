/*
 * Holds one wishlist row's data for the list adapter; from copies an Item field by field, except
 * that a null description becomes an empty string, so rows it builds never hold null there.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs.list

import com.belravex.android.v2.commons.model.Item
import com.belravex.android.v2.commons.model.Product

data class WishlistListItem (
    val id: String,
    val addedAt: String,
    val description: String? = null,
    val product: Product? = null,
    val quantity: Double
){
    companion object {
        fun from(item: Item): WishlistListItem {
            return WishlistListItem(
                item.id,
                item.addedAt,
                item.description ?: "",
                item.product,
                item.quantity
            )
        }
    }
}
