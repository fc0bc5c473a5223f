package com.belravex.android.v2.commons.model

import com.belravex.android.v2.commons.graphql.GetCustomerWishlistQuery
import com.belravex.android.v2.commons.graphql.MoveProductsFromWishlistToCartMutation
import com.belravex.android.v2.commons.graphql.RemoveProductsFromWishlistMutation
import io.ktor.util.decodeBase64String

/**
 * Returns null when the wishlist has no id, or when items_v2, its item list or its page_info is
 * missing. A null page_info drops the whole wishlist even if items are present.
 */
private fun MoveProductsFromWishlistToCartMutation.Wishlist.mapToModel(): Wishlist? {
    if (id == null) return null
    // Counted from the raw non-null entries before item mapping, so items_count can exceed the
    // mapped list. For example, three raw items where one has an empty id give items_count 3 but
    // only two mapped items.
    val totalItems = items_v2?.items?.filterNotNull()?.size ?: 0
    // Unlike the other two wishlist mappers, missing paging fields fall back to one page holding
    // every returned item rather than to zero.
    return items_v2?.let { itemList ->
        itemList.items?.filterNotNull()?.let { items ->
            itemList.page_info?.let { pageInfo ->
                ItemsV2(
                    items = items.map { item -> item.mapToModel() }.mapNotNull { it },
                    page_info = PageInfo(
                        current_page = pageInfo.current_page ?: 0,
                        page_size = pageInfo.page_size ?: items.size,
                        total_pages = pageInfo.total_pages ?: 1
                    )
                )
            }
        }
    }?.run {
        // Inside run the receiver is the freshly built ItemsV2, so updated_at goes through the
        // explicit label to be read from the wishlist.
        Wishlist(
            id = id,
            items_count = totalItems,
            items_v2 = ItemsV2(items = this.items, this.page_info),
            updated_at = this@mapToModel.updated_at
        )
    }

}

/**
 * Same rules as the move-to-cart wishlist mapper, except that a missing page_size or total_pages
 * becomes 0.
 */
private fun RemoveProductsFromWishlistMutation.Wishlist.mapToModel(): Wishlist? {
    if (id == null) return null
    val totalItems = items_v2?.items?.filterNotNull()?.size ?: 0
    return items_v2?.let { itemList ->
        itemList.items?.filterNotNull()?.let { items ->
            itemList.page_info?.let { pageInfo ->
                ItemsV2(
                    items = items.map { item -> item.mapToModel() }.mapNotNull { it },
                    page_info = PageInfo(
                        current_page = pageInfo.current_page ?: 0,
                        page_size = pageInfo.page_size ?: 0,
                        total_pages = pageInfo.total_pages ?: 0
                    )
                )
            }
        }
    }?.run {
        Wishlist(
            id = id,
            items_count = totalItems,
            items_v2 = ItemsV2(items = this.items, this.page_info),
            updated_at = this@mapToModel.updated_at
        )
    }

}

/**
 * Maps the fetched wishlist. A null id, or a missing items_v2, item list or page_info, yields
 * null, and missing paging numbers become 0. items_count counts raw non-null items, including ones
 * later dropped by item mapping.
 */
fun GetCustomerWishlistQuery.Wishlist.toModel(): Wishlist? {
    if (id == null) return null
    val totalItems = items_v2?.items?.filterNotNull()?.size ?: 0
    return items_v2?.let { itemList ->
        itemList.items?.filterNotNull()?.let { items ->
            itemList.page_info?.let { pageInfo ->
                ItemsV2(
                    items = items.map { item -> item.mapToModel() }.mapNotNull { it },
                    page_info = PageInfo(
                        current_page = pageInfo.current_page ?: 0,
                        page_size = pageInfo.page_size ?: 0,
                        total_pages = pageInfo.total_pages ?: 0
                    )
                )
            }
        }
    }?.run {
        Wishlist(
            id = id,
            items_count = totalItems,
            items_v2 = ItemsV2(items = this.items, this.page_info),
            updated_at = this@toModel.updated_at
        )
    }

}

// The uid is either a plain numeric id or Base64-encoded; encoded values are decoded.
private fun MoveProductsFromWishlistToCartMutation.Product.mapToModel() = Product(
    uid = if (this@mapToModel.uid.toIntOrNull() == null) this@mapToModel.uid.decodeBase64String() else this@mapToModel.uid,
    canonical_url = this@mapToModel.canonical_url,
    new_product_url = this@mapToModel.new_product_url,
    name = this@mapToModel.name ?: "",
    meta_title = this@mapToModel.meta_title ?: "",
    review_count = this@mapToModel.review_count,
    sku = this@mapToModel.sku,
    description = Description(this@mapToModel.description?.html),
    thumbnail = Image(this@mapToModel.thumbnail?.url),
    image = Image(this@mapToModel.image?.url),
    price_range = this@mapToModel.price_range.mapToModel(),
    special_price = this@mapToModel.special_price

)

/**
 * Same mapping as the move-to-cart product. A uid that parses as an Int, such as "42" or "-7", is
 * kept as is. Anything else, including a digit string beyond the Int range, is Base64-decoded. A
 * missing name or meta_title becomes an empty string.
 */
private fun RemoveProductsFromWishlistMutation.Product.mapToModel() = Product(
    uid = if (this@mapToModel.uid.toIntOrNull() == null) this@mapToModel.uid.decodeBase64String() else this@mapToModel.uid,
    canonical_url = this@mapToModel.canonical_url,
    new_product_url = this@mapToModel.new_product_url,
    name = this@mapToModel.name ?: "",
    meta_title = this@mapToModel.meta_title ?: "",
    review_count = this@mapToModel.review_count,
    sku = this@mapToModel.sku,
    description = Description(this@mapToModel.description?.html),
    thumbnail = Image(this@mapToModel.thumbnail?.url),
    image = Image(this@mapToModel.image?.url),
    price_range = this@mapToModel.price_range.mapToModel(),
    special_price = this@mapToModel.special_price

)

/**
 * Same uid, name and meta_title rules as the other product mappers.
 */
private fun GetCustomerWishlistQuery.Product.mapToModel() = Product(
    uid = if (this@mapToModel.uid.toIntOrNull() == null) this@mapToModel.uid.decodeBase64String() else this@mapToModel.uid,
    canonical_url = this@mapToModel.canonical_url,
    new_product_url = this@mapToModel.new_product_url,
    name = this@mapToModel.name ?: "",
    meta_title = this@mapToModel.meta_title ?: "",
    review_count = this@mapToModel.review_count,
    sku = this@mapToModel.sku,
    description = Description(this@mapToModel.description?.html),
    thumbnail = Image(this@mapToModel.thumbnail?.url),
    image = Image(this@mapToModel.image?.url),
    price_range = this@mapToModel.price_range.mapToModel(),
    special_price = this@mapToModel.special_price

)

/**
 * The maximum price may be absent and then maps to null, while the minimum price always yields a
 * Price.
 */
private fun MoveProductsFromWishlistToCartMutation.Price_range.mapToModel() =
    PriceRange(
        minimum_price = this@mapToModel.minimum_price.mapToModel(),
        maximum_price = this@mapToModel.maximum_price.mapToModel()
    )

private fun RemoveProductsFromWishlistMutation.Price_range.mapToModel() =
    PriceRange(
        minimum_price = this@mapToModel.minimum_price.mapToModel(),
        maximum_price = this@mapToModel.maximum_price.mapToModel()
    )


private fun GetCustomerWishlistQuery.Price_range.mapToModel() =
    PriceRange(
        minimum_price = this@mapToModel.minimum_price.mapToModel(),
        maximum_price = this@mapToModel.maximum_price.mapToModel()
    )

/**
 * A null maximum price gives a null Price instead of one with empty fields.
 */
private fun MoveProductsFromWishlistToCartMutation.Maximum_price?.mapToModel() = this?.run {
    Price(
        discount = this.discount?.run {
            // A discount is kept only when both amount_off and percent_off are present. If either
            // is missing, the discount is null.
            this.amount_off?.let {
                this.percent_off?.let { percentOff ->
                    Discount(
                        amount_off = it.toDouble(),
                        percent_off = percentOff.toDouble()
                    )
                }
            }
        },
        final_price = this.final_price.run {
            // A price missing either its value or its currency becomes null rather than a zero
            // amount.
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        },
        regular_price = this.regular_price.run {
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

private fun RemoveProductsFromWishlistMutation.Maximum_price?.mapToModel() = this?.run {
    Price(
        discount = this.discount?.run {
            // A discount is kept only when both amount_off and percent_off are present.
            this.amount_off?.let {
                this.percent_off?.let { percentOff ->
                    Discount(
                        amount_off = it.toDouble(),
                        percent_off = percentOff.toDouble()
                    )
                }
            }
        },
        final_price = this.final_price.run {
            // Null unless both value and currency are present.
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        },
        regular_price = this.regular_price.run {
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

private fun GetCustomerWishlistQuery.Maximum_price?.mapToModel() = this?.run {
    Price(
        discount = this.discount?.run {
            // A discount is kept only when both amount_off and percent_off are present.
            this.amount_off?.let {
                this.percent_off?.let { percentOff ->
                    Discount(
                        amount_off = it.toDouble(),
                        percent_off = percentOff.toDouble()
                    )
                }
            }
        },
        final_price = this.final_price.run {
            // Null unless both value and currency are present.
            this.value?.let {
                this.currency?.let { currency ->
                    CurrencyPrice(
                        it.toDouble(), currency.name
                    )
                }
            }
        },
        regular_price = this.regular_price.run {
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
 * Same field rules as the maximum price, but the receiver is non-null, so a Price is always
 * returned, possibly with all three fields null.
 */
private fun MoveProductsFromWishlistToCartMutation.Minimum_price.mapToModel() = Price(
    discount = this.discount?.run {
        this.amount_off?.let {
            this.percent_off?.let { percentOff ->
                Discount(
                    amount_off = it.toDouble(),
                    percent_off = percentOff.toDouble()
                )
            }
        }
    },
    final_price = this.final_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    },
    regular_price = this.regular_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    }
)

private fun RemoveProductsFromWishlistMutation.Minimum_price.mapToModel() = Price(
    discount = this.discount?.run {
        this.amount_off?.let {
            this.percent_off?.let { percentOff ->
                Discount(
                    amount_off = it.toDouble(),
                    percent_off = percentOff.toDouble()
                )
            }
        }
    },
    final_price = this.final_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    },
    regular_price = this.regular_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    }
)

private fun GetCustomerWishlistQuery.Minimum_price.mapToModel() = Price(
    discount = this.discount?.run {
        this.amount_off?.let {
            this.percent_off?.let { percentOff ->
                Discount(
                    amount_off = it.toDouble(),
                    percent_off = percentOff.toDouble()
                )
            }
        }
    },
    final_price = this.final_price.run {
        this.value?.let {
            this.currency?.let { currency ->
                CurrencyPrice(
                    it.toDouble(), currency.name
                )
            }
        }
    },
    regular_price = this.regular_price.run {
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
 * An item with an empty id or no product maps to null and is then dropped from the wishlist's item
 * list.
 */
private fun MoveProductsFromWishlistToCartMutation.Item.mapToModel(): Item? {
    if (this.id.isEmpty()) return null
    return this.product?.run {
        Item(
            id = this@mapToModel.id,
            added_at = this@mapToModel.added_at,
            description = this@mapToModel.description ?: "",
            product = this.mapToModel(),
            quantity = this@mapToModel.quantity
        )
    }
}

/**
 * Same rules as the move-to-cart item mapper: an empty id or no product gives null.
 */
private fun RemoveProductsFromWishlistMutation.Item.mapToModel(): Item? {
    if (this.id.isEmpty()) return null
    return this.product?.run {
        Item(
            id = this@mapToModel.id,
            added_at = this@mapToModel.added_at,
            description = this@mapToModel.description ?: "",
            product = this.mapToModel(),
            quantity = this@mapToModel.quantity
        )
    }
}

/**
 * Same rules as the move-to-cart item mapper: an empty id or no product gives null.
 */
private fun GetCustomerWishlistQuery.Item.mapToModel(): Item? {
    if (this.id.isEmpty()) return null
    return this.product?.run {
        Item(
            id = this@mapToModel.id,
            added_at = this@mapToModel.added_at,
            description = this@mapToModel.description ?: "",
            product = this.mapToModel(),
            quantity = this@mapToModel.quantity
        )
    }
}
