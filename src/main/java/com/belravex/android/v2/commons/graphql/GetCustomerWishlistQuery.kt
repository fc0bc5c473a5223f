/*
 * Describes a GraphQL query that reads the customer's email and wishlists, with one page of items
 * per wishlist, each item's product, its prices and the paging info. The Apollo runtime takes the
 * operation text and name from this class, writes the two paging variables through the variables
 * adapter, and parses the JSON reply through the response adapter into the nested data classes
 * below. The class names, the query text, the selections and the adapters must all describe the
 * same fields.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerWishlistQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerWishlistQuery_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.GetCustomerWishlistQuerySelections
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum

/**
 * Both values go to items_v2 inside wishlists, so the same page is requested from every wishlist
 * in one call.
 */
data class GetCustomerWishlistQuery(
  val currentPage: Int,
  val pageSize: Int,
) : Query<GetCustomerWishlistQuery.Data> {
  data class Data(
    val customer: Customer?,
  ) : Query.Data

  data class Customer(
    val email: String?,
    val wishlists: List<Wishlist?>,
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

  /**
   * Only uid, review_count and price_range are non-null here, so every parsed product carries
   * them; any other field may be absent.
   */
  data class Product(
    val uid: String,
    val canonical_url: String?,
    @Deprecated("Use the `custom_attributes` field instead.")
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

  data class Minimum_price(
    val discount: Discount?,
    val final_price: Final_price,
    val regular_price: Regular_price,
  )

  /**
   * Has the same shape as Minimum_price but uses its own numbered classes, so values from the two
   * price bounds are separate types and can't be passed for one another.
   */
  data class Maximum_price(
    val discount: Discount1?,
    val final_price: Final_price1,
    val regular_price: Regular_price1,
  )

  /**
   * Every field may be null, so code that pages through the results has to handle a missing
   * total_pages.
   */
  data class Page_info(
    val current_page: Int?,
    val page_size: Int?,
    val total_pages: Int?,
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

  companion object {
    // id() returns this value as the operation's identifier.
    const val OPERATION_ID: String =
        "41b6d4fcd278944a360e8142cf7fb66ce77bad7233b34125d3376085991b706e"

    // The ${'$'} pieces put a literal dollar sign into the text, because a bare $currentPage would
    // be read as a Kotlin string template.
    val OPERATION_DOCUMENT: String =
        "query GetCustomerWishlist(${'$'}currentPage: Int!, ${'$'}pageSize: Int!) { customer { email wishlists { id items_count items_v2(currentPage: ${'$'}currentPage, pageSize: ${'$'}pageSize) { items { id added_at description product { uid canonical_url new_product_url name meta_title review_count sku description { html } image { url } thumbnail { url } price_range { minimum_price { discount { amount_off percent_off } final_price { value currency } regular_price { value currency } } maximum_price { discount { amount_off percent_off } final_price { value currency } regular_price { value currency } } } special_price } quantity } page_info { current_page page_size total_pages } } updated_at } } }"

    const val OPERATION_NAME: String = "GetCustomerWishlist"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes currentPage and pageSize from this instance, and their names must match the
   * $currentPage and $pageSize variables in the query text.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCustomerWishlistQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      GetCustomerWishlistQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field on the schema's Query type, with the selection tree taken from
   * GetCustomerWishlistQuerySelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data",
      com.belravex.android.v2.commons.graphql.type.Query.type).selections(GetCustomerWishlistQuerySelections.__root).build()
}
