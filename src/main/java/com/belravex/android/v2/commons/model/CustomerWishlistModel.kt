/*
 * Converts the GraphQL responses for a customer's wishlist into the app's parcelable wishlist
 * model: the fetch query, the remove-products mutation and the move-to-cart mutation. Each of the
 * three companion factories takes one response type and turns its first reported user error into
 * an exception. Otherwise it passes the wishlist down a chain of private mappers: wishlist, item,
 * product, price range, price. Every mapper exists once per response type because each operation
 * has its own generated classes, but the copies share the same null rules: a missing wishlist id,
 * item list, page info, item id or product drops that level to null. Only the fetch path fills in
 * the customer email; the mutation paths leave it empty.
 */
package com.belravex.android.v2.commons.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belravex.android.v2.commons.data.usecases.customer.ProductNotAddedToCart
import com.belravex.android.v2.commons.data.usecases.customer.ProductNotFoundException
import com.belravex.android.v2.commons.data.usecases.customer.RemoveProductException
import com.belravex.android.v2.commons.graphql.GetCustomerWishlistQuery
import com.belravex.android.v2.commons.graphql.MoveProductsFromWishlistToCartMutation
import com.belravex.android.v2.commons.graphql.RemoveProductsFromWishlistMutation
import com.belravex.android.v2.commons.graphql.type.WishListUserInputErrorType
import com.belravex.android.v2.commons.graphql.type.WishlistCartUserInputErrorType
import kotlinx.parcelize.Parcelize
import io.ktor.util.decodeBase64String

/**
 * Parcelable through the parcelize plugin, and the Gson keys are pinned by the annotations, so
 * renaming a property does not change its JSON name.
 */
@Parcelize
data class CustomerWishlistModel(
    @SerializedName("email") val email: String,
    @SerializedName("wishlist") val wishlist: Wishlist?
) : Parcelable {
    companion object {
        // Uses the first wishlist that maps to a model, or none.
        fun fromGraphQL(customer: GetCustomerWishlistQuery.Customer): CustomerWishlistModel {
            // A null email becomes an empty string, the same value the mutation factories below
            // use.
            val email = customer.email ?: ""
            // Walks the list in order and skips null entries and wishlists whose mapping yields
            // null; with null, a wishlist without id and a valid wishlist, the third one is used.
            return customer.wishlists.firstNotNullOfOrNull {
                it?.toModel()
            }?.let {
                // A mapped wishlist is paired with the email; if none maps, the elvis fallback
                // keeps the email and sets the wishlist to null instead of throwing.
                CustomerWishlistModel(email, it)
            } ?: CustomerWishlistModel(email, null)
        }

        /**
         * Maps the remove-products response; only the first user error is examined, and any error
         * aborts the mapping even when the response also carries an updated wishlist.
         */
        @Throws(ProductNotFoundException::class, RemoveProductException::class)
        fun fromGraphQL(data: RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist): CustomerWishlistModel {
            data.user_errors.firstOrNull()?.let { error ->
                throw if (error.code == WishListUserInputErrorType.PRODUCT_NOT_FOUND) {
                    // A not-found code gets its own exception type; every other code is folded
                    // into RemoveProductException.
                    ProductNotFoundException(error.message)
                } else {
                    // The message is tagged with the error code's enum ordinal, so the number
                    // shown depends on the order of the generated enum's constants.
                    RemoveProductException("${error.message} (Err. ${error.code.ordinal}")
                }
            }
            // The mutation result holds no email, so it is left empty; the wishlist is null when
            // the mapper rejects it.
            return CustomerWishlistModel("", data.wishlist.mapToModel())
        }

        /**
         * Maps the move-to-cart response; a false status is checked first, so in that case the
         * user errors are never read, and with a true status the first user error still throws.
         */
        @Throws(ProductNotAddedToCart::class, ProductNotFoundException::class, RemoveProductException::class)
        fun fromGraphQL(data: MoveProductsFromWishlistToCartMutation.AddWishlistItemsToCart): CustomerWishlistModel {
            if (!data.status) {
                throw ProductNotAddedToCart()
            }
            // Errors map exactly as in the removal factory, including RemoveProductException for
            // codes other than not-found.
            data.add_wishlist_items_to_cart_user_errors.firstOrNull()?.let { error ->
                throw if (error.code == WishlistCartUserInputErrorType.PRODUCT_NOT_FOUND) {
                    ProductNotFoundException(error.message)
                } else {
                    RemoveProductException("${error.message} (Err. ${error.code.ordinal}")
                }
            }
            // On success the model holds the wishlist as returned after the move, with an empty
            // email.
            return CustomerWishlistModel("", data.wishlist.mapToModel())
        }
    }
}

/**
 * Builds a Wishlist only when id, items_v2, its item list and page_info are all present; any
 * missing one yields null.
 */
private fun MoveProductsFromWishlistToCartMutation.Wishlist.mapToModel(): Wishlist? {
    if (id == null) return null
    // Counted from non-null raw items before item mapping, so itemsCount can exceed the mapped
    // list: 3 raw items with one lacking a product give itemsCount 3 and 2 mapped items.
    val totalItems = items_v2?.items?.filterNotNull()?.size ?: 0
    // In this copy a missing page_size falls back to the item count and a missing total_pages to
    // 1, while the removal and fetch copies use 0 for both; 4 items with no page_size give
    // pageSize 4 here but 0 there.
    return items_v2?.let { itemList ->
        itemList.items?.filterNotNull()?.let { items ->
            itemList.page_info?.let { pageInfo ->
                ItemsV2(
                    items = items.map { item -> item.mapToModel() }.mapNotNull { it },
                    pageInfo = PageInfo(
                        currentPage = pageInfo.current_page ?: 0,
                        pageSize = pageInfo.page_size ?: items.size,
                        totalPages = pageInfo.total_pages ?: 1
                    )
                )
            }
        }
    }?.run {
        // Inside run the receiver is the newly built ItemsV2, so the wishlist's own fields are
        // reached through the labeled this, as updated_at is.
        Wishlist(
            id = id,
            itemsCount = totalItems,
            itemsV2 = ItemsV2(items = this.items, this.pageInfo),
            updated = this@mapToModel.updated_at
        )
    }

}

/**
 * Same structure as the move-to-cart wishlist mapper, differing only in the page-info defaults.
 */
private fun RemoveProductsFromWishlistMutation.Wishlist.mapToModel(): Wishlist? {
    if (id == null) return null
    val totalItems = items_v2?.items?.filterNotNull()?.size ?: 0
    // mapNotNull after map drops the items the item mapper rejects, while the page info is kept as
    // reported.
    return items_v2?.let { itemList ->
        itemList.items?.filterNotNull()?.let { items ->
            itemList.page_info?.let { pageInfo ->
                ItemsV2(
                    items = items.map { item -> item.mapToModel() }.mapNotNull { it },
                    pageInfo = PageInfo(
                        currentPage = pageInfo.current_page ?: 0,
                        pageSize = pageInfo.page_size ?: 0,
                        totalPages = pageInfo.total_pages ?: 0
                    )
                )
            }
        }
    }?.run {
        // The id was checked for null at the top, so the Wishlist is built with that id.
        Wishlist(
            id = id,
            itemsCount = totalItems,
            itemsV2 = ItemsV2(items = this.items, this.pageInfo),
            updated = this@mapToModel.updated_at
        )
    }

}

/**
 * Public, unlike the two mutation mappers, and called by the query factory through
 * firstNotNullOfOrNull.
 */
fun GetCustomerWishlistQuery.Wishlist.toModel(): Wishlist? {
    if (id == null) return null
    // itemsCount reflects only the non-null items in this response page, not a server-side total.
    val totalItems = items_v2?.items?.filterNotNull()?.size ?: 0
    return items_v2?.let { itemList ->
        itemList.items?.filterNotNull()?.let { items ->
            itemList.page_info?.let { pageInfo ->
                ItemsV2(
                    items = items.map { item -> item.mapToModel() }.mapNotNull { it },
                    pageInfo = PageInfo(
                        currentPage = pageInfo.current_page ?: 0,
                        pageSize = pageInfo.page_size ?: 0,
                        totalPages = pageInfo.total_pages ?: 0
                    )
                )
            }
        }
    }?.run {
        // updated is passed through unchanged, null included.
        Wishlist(
            id = id,
            itemsCount = totalItems,
            itemsV2 = ItemsV2(items = this.items, this.pageInfo),
            updated = this@toModel.updated_at
        )
    }

}

// The uid is either a plain numeric id or Base64-encoded; encoded values are decoded.
private fun MoveProductsFromWishlistToCartMutation.Product.mapToModel() = Product(
    uid = if (this@mapToModel.uid.toIntOrNull() == null) this@mapToModel.uid.decodeBase64String() else this@mapToModel.uid,
    canonicalUrl = this@mapToModel.canonical_url,
    newProductUrl = this@mapToModel.new_product_url,
    name = this@mapToModel.name ?: "",
    metaTitle = this@mapToModel.meta_title ?: "",
    reviewCount = this@mapToModel.review_count,
    sku = this@mapToModel.sku,
    description = Description(this@mapToModel.description?.html),
    thumbnail = Image(this@mapToModel.thumbnail?.url),
    image = Image(this@mapToModel.image?.url),
    priceRange = this@mapToModel.price_range.mapToModel(),
    specialPrice = this@mapToModel.special_price

)

/**
 * Name and metaTitle become empty strings when absent, while the URLs, review count, sku and
 * special price stay nullable as received.
 */
private fun RemoveProductsFromWishlistMutation.Product.mapToModel() = Product(
    uid = if (this@mapToModel.uid.toIntOrNull() == null) this@mapToModel.uid.decodeBase64String() else this@mapToModel.uid,
    canonicalUrl = this@mapToModel.canonical_url,
    newProductUrl = this@mapToModel.new_product_url,
    name = this@mapToModel.name ?: "",
    metaTitle = this@mapToModel.meta_title ?: "",
    reviewCount = this@mapToModel.review_count,
    sku = this@mapToModel.sku,
    description = Description(this@mapToModel.description?.html),
    thumbnail = Image(this@mapToModel.thumbnail?.url),
    image = Image(this@mapToModel.image?.url),
    priceRange = this@mapToModel.price_range.mapToModel(),
    specialPrice = this@mapToModel.special_price

)

/**
 * Description and both images are always wrapped, even when the source field is null, so the model
 * holds an object with a null inner value rather than a null field.
 */
private fun GetCustomerWishlistQuery.Product.mapToModel() = Product(
    uid = if (this@mapToModel.uid.toIntOrNull() == null) this@mapToModel.uid.decodeBase64String() else this@mapToModel.uid,
    canonicalUrl = this@mapToModel.canonical_url,
    newProductUrl = this@mapToModel.new_product_url,
    name = this@mapToModel.name ?: "",
    metaTitle = this@mapToModel.meta_title ?: "",
    reviewCount = this@mapToModel.review_count,
    sku = this@mapToModel.sku,
    description = Description(this@mapToModel.description?.html),
    thumbnail = Image(this@mapToModel.thumbnail?.url),
    image = Image(this@mapToModel.image?.url),
    priceRange = this@mapToModel.price_range.mapToModel(),
    specialPrice = this@mapToModel.special_price

)

/**
 * Minimum always maps to a Price, but maximum goes through a nullable receiver and is null when
 * the response has no maximum_price.
 */
private fun MoveProductsFromWishlistToCartMutation.Price_range.mapToModel() =
    PriceRange(
        minimum = this@mapToModel.minimum_price.mapToModel(),
        maximum = this@mapToModel.maximum_price.mapToModel()
    )

/**
 * Same mapping over the removal response's types.
 */
private fun RemoveProductsFromWishlistMutation.Price_range.mapToModel() =
    PriceRange(
        minimum = this@mapToModel.minimum_price.mapToModel(),
        maximum = this@mapToModel.maximum_price.mapToModel()
    )


/**
 * Query-response copy; the minimum and maximum asymmetry holds here too.
 */
private fun GetCustomerWishlistQuery.Price_range.mapToModel() =
    PriceRange(
        minimum = this@mapToModel.minimum_price.mapToModel(),
        maximum = this@mapToModel.maximum_price.mapToModel()
    )

/**
 * Returns null for a null receiver; otherwise builds a Price whose three parts are each
 * independently nullable.
 */
private fun MoveProductsFromWishlistToCartMutation.Maximum_price?.mapToModel() = this?.run {
    Price(
        discount = this.discount?.run {
            // A discount is produced only when both amount_off and percent_off are present; 5 off
            // with no percentage gives no Discount at all.
            this.amount_off?.let {
                this.percent_off?.let { percentOff ->
                    Discount(
                        amountOff = it.toDouble(),
                        percentOff = percentOff.toDouble()
                    )
                }
            }
        },
        final = this.final_price.run {
            // final_price is taken as non-null; a CurrencyPrice appears only with both a value and
            // a currency, and the currency is stored by its name.
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        },
        regular = this.regular_price.run {
            // The regular price follows the same rule, so a Price may carry a final amount without
            // a regular one, or neither.
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        }
    )
}

/**
 * Removal-response copy of the maximum-price mapper.
 */
private fun RemoveProductsFromWishlistMutation.Maximum_price?.mapToModel() = this?.run {
    Price(
        discount = this.discount?.run {
            // Both discount figures are converted to Double on the way in.
            this.amount_off?.let {
                this.percent_off?.let { percentOff ->
                    Discount(
                        amountOff = it.toDouble(),
                        percentOff = percentOff.toDouble()
                    )
                }
            }
        },
        final = this.final_price.run {
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        },
        regular = this.regular_price.run {
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        }
    )
}

/**
 * Query-response copy of the maximum-price mapper, with the same null rules.
 */
private fun GetCustomerWishlistQuery.Maximum_price?.mapToModel() = this?.run {
    Price(
        discount = this.discount?.run {
            this.amount_off?.let {
                this.percent_off?.let { percentOff ->
                    Discount(
                        amountOff = it.toDouble(),
                        percentOff = percentOff.toDouble()
                    )
                }
            }
        },
        final = this.final_price.run {
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        },
        regular = this.regular_price.run {
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        }
    )
}

/**
 * The receiver is non-null here, so this mapper always returns a Price, though its discount, final
 * and regular parts may all be null.
 */
private fun MoveProductsFromWishlistToCartMutation.Minimum_price.mapToModel() = Price(
    discount = this.discount?.run {
        this.amount_off?.let {
            this.percent_off?.let { percentOff ->
                Discount(
                    amountOff = it.toDouble(),
                    percentOff = percentOff.toDouble()
                )
            }
        }
    },
    final = this.final_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    },
    regular = this.regular_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    }
)

/**
 * Removal-response copy of the minimum-price mapper.
 */
private fun RemoveProductsFromWishlistMutation.Minimum_price.mapToModel() = Price(
    discount = this.discount?.run {
        this.amount_off?.let {
            this.percent_off?.let { percentOff ->
                Discount(
                    amountOff = it.toDouble(),
                    percentOff = percentOff.toDouble()
                )
            }
        }
    },
    final = this.final_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    },
    regular = this.regular_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    }
)

/**
 * All six price mappers share these rules, so a change made to one leaves the other responses
 * mapped differently unless it is repeated.
 */
private fun GetCustomerWishlistQuery.Minimum_price.mapToModel() = Price(
    discount = this.discount?.run {
        this.amount_off?.let {
            this.percent_off?.let { percentOff ->
                Discount(
                    amountOff = it.toDouble(),
                    percentOff = percentOff.toDouble()
                )
            }
        }
    },
    final = this.final_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    },
    regular = this.regular_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    }
)

/**
 * Returns null when the item id is an empty string or there is no product; the wishlist mapper
 * then drops such nulls.
 */
private fun MoveProductsFromWishlistToCartMutation.Item.mapToModel(): Item? {
    if (this.id.isEmpty()) return null
    // Inside run, this is the product, so the item's own fields come from the labeled receiver and
    // this.mapToModel() resolves to the product mapper.
    return this.product?.run {
        // A missing description becomes an empty string; quantity and addedAt pass through as
        // received.
        Item(
            id = this@mapToModel.id,
            addedAt = this@mapToModel.added_at,
            description = this@mapToModel.description ?: "",
            product = this.mapToModel(),
            quantity = this@mapToModel.quantity
        )
    }
}

/**
 * Removal-response copy of the item mapper, with the same rejection rules.
 */
private fun RemoveProductsFromWishlistMutation.Item.mapToModel(): Item? {
    if (this.id.isEmpty()) return null
    return this.product?.run {
        Item(
            id = this@mapToModel.id,
            addedAt = this@mapToModel.added_at,
            description = this@mapToModel.description ?: "",
            product = this.mapToModel(),
            quantity = this@mapToModel.quantity
        )
    }
}

/**
 * An item rejected here still counts toward the wishlist's itemsCount, since that count is taken
 * before item mapping.
 */
private fun GetCustomerWishlistQuery.Item.mapToModel(): Item? {
    if (this.id.isEmpty()) return null
    return this.product?.run {
        Item(
            id = this@mapToModel.id,
            addedAt = this@mapToModel.added_at,
            description = this@mapToModel.description ?: "",
            product = this.mapToModel(),
            quantity = this@mapToModel.quantity
        )
    }
}
