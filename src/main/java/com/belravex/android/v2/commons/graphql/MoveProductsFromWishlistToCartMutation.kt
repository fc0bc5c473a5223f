/*
 * Runs a GraphQL mutation through Apollo that moves wishlist items into the cart and reads back
 * one page of the updated wishlist. An instance holds the four variables. serializeVariables
 * writes them, document() or id() supplies the operation, and adapter() decodes the reply into the
 * nested Data tree. rootField pairs that tree with its selection set.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.MoveProductsFromWishlistToCartMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.MoveProductsFromWishlistToCartMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.MoveProductsFromWishlistToCartMutationSelections
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum
import com.belravex.android.v2.commons.graphql.type.WishlistCartUserInputErrorType

/**
 * productIds is bound to the wishlistItemIds argument in the document. currentPage and pageSize
 * only page the items_v2 list of the returned wishlist; they do not limit which items are moved.
 */
data class MoveProductsFromWishlistToCartMutation(
  val wishlistId: String,
  val productIds: List<String>,
  val currentPage: Int,
  val pageSize: Int
) : Mutation<MoveProductsFromWishlistToCartMutation.Data> {
  data class Data(
    val addWishlistItemsToCart: AddWishlistItemsToCart?
  ) : Mutation.Data

  /**
   * status and the user error list come back together, so the outcome can be read from both.
   * Entries in the error list may be null, but the list and the wishlist are never null here.
   */
  data class AddWishlistItemsToCart(
    val status: Boolean,
    val add_wishlist_items_to_cart_user_errors: List<Add_wishlist_items_to_cart_user_error?>,
    val wishlist: Wishlist
  )

  data class Add_wishlist_items_to_cart_user_error(
    val code: WishlistCartUserInputErrorType,
    val message: String
  )

  data class Wishlist(
    val id: String?,
    val items_count: Int?,
    val items_v2: Items_v2?,
    val updated_at: String?
  )

  /**
   * page_info lets a caller ask for later pages. For example, current_page 1, page_size 20 and
   * total_pages 3 means two more requests with currentPage 2 and 3.
   */
  data class Items_v2(
    val items: List<Item?>,
    val page_info: Page_info?
  )

  /**
   * quantity is a Double, so callers that need whole counts must convert it themselves.
   */
  data class Item(
    val id: String,
    val added_at: String,
    val description: String?,
    val product: Product?,
    val quantity: Double
  )

  data class Product(
    val uid: String,
    val canonical_url: String?,
    @Deprecated(message = "Use the `custom_attributes` field instead.")
    val new_product_url: String?,
    val name: String?,
    val meta_title: String?,
    val review_count: Int,
    val sku: String?,
    val description: Description?,
    val image: Image?,
    val thumbnail: Thumbnail?,
    val price_range: Price_range,
    val special_price: Double?
  )

  data class Description(
    val html: String
  )

  data class Image(
    val url: String?
  )

  data class Thumbnail(
    val url: String?
  )

  /**
   * maximum_price may be null while minimum_price may not. The Discount1, Final_price1 and
   * Regular_price1 classes repeat the minimum-price shapes as separate types, so their values need
   * mapping to move between the two.
   */
  data class Price_range(
    val minimum_price: Minimum_price,
    val maximum_price: Maximum_price?
  )

  data class Minimum_price(
    val discount: Discount?,
    val final_price: Final_price,
    val regular_price: Regular_price
  )

  data class Discount(
    val amount_off: Double?,
    val percent_off: Double?
  )

  data class Final_price(
    val value: Double?,
    val currency: CurrencyEnum?
  )

  data class Regular_price(
    val value: Double?,
    val currency: CurrencyEnum?
  )

  data class Maximum_price(
    val discount: Discount1?,
    val final_price: Final_price1,
    val regular_price: Regular_price1
  )

  data class Discount1(
    val amount_off: Double?,
    val percent_off: Double?
  )

  data class Final_price1(
    val value: Double?,
    val currency: CurrencyEnum?
  )

  data class Regular_price1(
    val value: Double?,
    val currency: CurrencyEnum?
  )

  data class Page_info(
    val current_page: Int?,
    val page_size: Int?,
    val total_pages: Int?
  )

  companion object {
    // id() returns this value to identify the operation when it is sent by identifier rather than
    // by full document text.
    const val OPERATION_ID: String =
        "bffb479acdc7933358454b1e1a4d9e39d73c280c33c965ed26c501633f1e76da"

    const val OPERATION_NAME: String = "MoveProductsFromWishlistToCart"

    // Each ${'$'} writes a literal dollar sign, so the variable names reach the server instead of
    // being treated as Kotlin string templates.
    val OPERATION_DOCUMENT: String
      get() =
        "mutation MoveProductsFromWishlistToCart(${'$'}wishlistId: ID!, ${'$'}productIds: [ID!]!, ${'$'}currentPage: Int!, ${'$'}pageSize: Int!) { addWishlistItemsToCart(wishlistId: ${'$'}wishlistId, wishlistItemIds: ${'$'}productIds) { status add_wishlist_items_to_cart_user_errors { code message } wishlist { id items_count items_v2(currentPage: ${'$'}currentPage, pageSize: ${'$'}pageSize) { items { id added_at description product { uid canonical_url new_product_url name meta_title review_count sku description { html } image { url } thumbnail { url } price_range { minimum_price { discount { amount_off percent_off } final_price { value currency } regular_price { value currency } } maximum_price { discount { amount_off percent_off } final_price { value currency } regular_price { value currency } } } special_price } quantity } page_info { current_page page_size total_pages } } updated_at } } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The JSON keys written here must match the $-names declared in the document, or the server
   * rejects the variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MoveProductsFromWishlistToCartMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object into the Data class.
   */
  override fun adapter(): Adapter<Data> = MoveProductsFromWishlistToCartMutation_ResponseAdapter.Data.obj()

  /**
   * Builds a field named data on the Mutation type with this operation's root selections, which
   * Apollo's normalized cache uses to read and write this response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belravex.android.v2.commons.graphql.type.Mutation.type
  )
  .selections(selections = MoveProductsFromWishlistToCartMutationSelections.__root)
  .build()
}
