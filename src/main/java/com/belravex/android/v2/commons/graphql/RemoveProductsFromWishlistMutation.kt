package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.RemoveProductsFromWishlistMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.RemoveProductsFromWishlistMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.RemoveProductsFromWishlistMutationSelections
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum
import com.belravex.android.v2.commons.graphql.type.WishListUserInputErrorType

/**
 * All four variables are declared non-null in the document (`ID!`, `[ID!]!`, `Int!`), matching
 * these non-null properties.
 */
data class RemoveProductsFromWishlistMutation(
    val wishlistId: String,
    val productIds: List<String>,
    val currentPage: Int,
    val pageSize: Int,
) : Mutation<RemoveProductsFromWishlistMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT


  override fun name(): String = OPERATION_NAME


  override fun id(): String = OPERATION_ID


  /**
   * Writes every constructor property as a variable; it has to agree with the variable list in
   * OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    RemoveProductsFromWishlistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }


  override fun adapter(): Adapter<Data> =
      RemoveProductsFromWishlistMutation_ResponseAdapter.Data.obj()


  /**
   * The selections on this root field mirror OPERATION_DOCUMENT and are used when reading or
   * writing the result in a cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belravex.android.v2.commons.graphql.type.Mutation.type
  ).selections(RemoveProductsFromWishlistMutationSelections.__root).build()

  /**
   * Null when the server returns no value for the mutation field, so callers must handle a missing
   * result.
   */
  data class Data(
    val removeProductsFromWishlist: RemoveProductsFromWishlist?,
  ) : Mutation.Data

  data class User_error(
    val code: WishListUserInputErrorType,
    val message: String,
  )

  data class Wishlist(
    val id: String?,
    val items_count: Int?,
    val items_v2: Items_v2?,
    val updated_at: String?,
  )

  data class Items_v2(
    val items: List<Item?>,
    val page_info: Page_info?,
  )

  data class Item(
    val id: String,
    val added_at: String,
    val description: String?,
    val product: Product?,
    val quantity: Double,
  )

  data class Product(
    val uid: String,
    val canonical_url: String?,
    @Deprecated(
      message = "Use the `custom_attributes` field instead.",
    )
    val new_product_url: String?,
    val name: String?,
    val meta_title: String?,
    val review_count: Int,
    val sku: String?,
    val description: Description?,
    val image: Image?,
    val thumbnail: Thumbnail?,
    val price_range: Price_range,
    val special_price: Double?,
  )

  data class Description(
    val html: String,
  )

  data class Image(
    val url: String?,
  )

  data class Thumbnail(
    val url: String?,
  )

  data class Price_range(
    val minimum_price: Minimum_price,
    val maximum_price: Maximum_price?,
  )

  /**
   * Separate numbered classes from Minimum_price with the same shape; values cannot be passed
   * between the two.
   */
  data class Maximum_price(
    val discount: Discount1?,
    val final_price: Final_price1,
    val regular_price: Regular_price1,
  )

  data class Discount1(
    val amount_off: Double?,
    val percent_off: Double?,
  )

  data class Final_price1(
    val value: Double?,
    val currency: CurrencyEnum?,
  )

  data class Regular_price1(
    val value: Double?,
    val currency: CurrencyEnum?,
  )

  data class Minimum_price(
    val discount: Discount?,
    val final_price: Final_price,
    val regular_price: Regular_price,
  )

  data class Discount(
    val amount_off: Double?,
    val percent_off: Double?,
  )

  data class Final_price(
    val value: Double?,
    val currency: CurrencyEnum?,
  )

  data class Regular_price(
    val value: Double?,
    val currency: CurrencyEnum?,
  )

  data class Page_info(
    val current_page: Int?,
    val page_size: Int?,
    val total_pages: Int?,
  )

  /**
   * `user_errors` comes back as data beside `wishlist`; it is not raised as an exception.
   */
  data class RemoveProductsFromWishlist(
    val user_errors: List<User_error?>,
    val wishlist: Wishlist,
  )

  companion object {
    // Identifies the text in OPERATION_DOCUMENT, so the two must change together.
    const val OPERATION_ID: String =
        "86efd81e71840cd5ac69223a4f03d3b4b2bdf727fcfdb16c939f6087d22cd5c1"



    const val OPERATION_NAME: String = "RemoveProductsFromWishlist"

    // `${'$'}` puts a literal dollar sign in the text without starting a Kotlin string template.
    // The `productIds` variable is sent as the `wishlistItemsIds` argument, and
    // `currentPage`/`pageSize` only page the `items_v2` list returned after removal.
    val OPERATION_DOCUMENT: String =
        "mutation RemoveProductsFromWishlist(${'$'}wishlistId: ID!, ${'$'}productIds: [ID!]!, ${'$'}currentPage: Int!, ${'$'}pageSize: Int!) { removeProductsFromWishlist(wishlistId: ${'$'}wishlistId, wishlistItemsIds: ${'$'}productIds) { user_errors { code message } wishlist { id items_count items_v2(currentPage: ${'$'}currentPage, pageSize: ${'$'}pageSize) { items { id added_at description product { uid canonical_url new_product_url name meta_title review_count sku description { html } image { url } thumbnail { url } price_range { minimum_price { discount { amount_off percent_off } final_price { value currency } regular_price { value currency } } maximum_price { discount { amount_off percent_off } final_price { value currency } regular_price { value currency } } } special_price } quantity } page_info { current_page page_size total_pages } } updated_at } } }"
  }
}
