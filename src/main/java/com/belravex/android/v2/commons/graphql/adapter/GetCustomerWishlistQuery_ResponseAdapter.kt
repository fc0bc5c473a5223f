/*
 * Converts the JSON response of the customer wishlist query into GetCustomerWishlistQuery's nested
 * data objects, and writes those objects back as JSON. Reading starts at Data. From there it
 * descends through the `obj()`, `nullable()` and `list()` wrappers into Customer, Wishlist,
 * Items_v2, each Item, Product and the price objects. Each adapter builds its object only after
 * its loop has consumed every key of the current JSON object. Writing walks the same tree: each
 * toJson emits its keys in RESPONSE_NAMES order and hands nested values to the child adapter. The
 * adapters keep no state between calls, since each fromJson works only on local variables and the
 * custom scalar adapters it passes down.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.GetCustomerWishlistQuery
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum
import com.belravex.android.v2.commons.graphql.type.adapter.CurrencyEnum_ResponseAdapter

/**
 * Holds one adapter per nested type of GetCustomerWishlistQuery. They nest as Data, Customer,
 * Wishlist, Items_v2, then Item and Page_info, then Product and its image, description and price
 * types. Each fromJson starts with the reader already inside the object, and each toJson writes
 * only the fields. Opening and closing the object is left to the caller, as the `obj()` wrappers
 * here do for every nested object.
 */
object GetCustomerWishlistQuery_ResponseAdapter {
  /**
   * Entry point for the query result. It reads the single customer key through `nullable()`, so
   * customer may come back null.
   */
  object Data : Adapter<GetCustomerWishlistQuery.Data> {
    /**
     * Each name's position in this list is the branch number it gets in fromJson's `when`, so
     * adding or reordering names means changing both together. The same rule holds for every
     * RESPONSE_NAMES list below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "customer"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Data {
      var customer: GetCustomerWishlistQuery.Customer? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES, so key order in the
      // JSON does not matter. Any result outside the listed indexes ends the loop, and the object
      // is built from whatever was read. A key that appears twice simply overwrites the local
      // variable, so the later value wins.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customer = Customer.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // There is no `!!` here, so both {} and {"customer": null} give Data(customer = null)
      // instead of failing.
      return GetCustomerWishlistQuery.Data(
        customer = customer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Data,
    ) {
      // The customer key is always written; a null customer becomes an explicit JSON null through
      // `nullable()`. The caller must already have opened the enclosing object.
      writer.name("customer")
      Customer.obj().nullable().toJson(writer, customScalarAdapters,
          value.customer)
    }
  }

  /**
   * Reads an optional email and the list of wishlists. The list has to be present, but its entries
   * may be null.
   */
  object Customer : Adapter<GetCustomerWishlistQuery.Customer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "email",
      "wishlists"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Customer {
      var email: String? = null
      var wishlists: List<GetCustomerWishlistQuery.Wishlist?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself must be present, but each element goes through `nullable()`, so [null,
          // {...}] keeps the null entry in place.
          1 -> wishlists =
              Wishlist.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // wishlists!! throws NullPointerException when no wishlists key was read at all. A missing
      // email just stays null.
      return GetCustomerWishlistQuery.Customer(
        email = email,
        wishlists = wishlists!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Customer,
    ) {
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("wishlists")
      // Each null entry in value.wishlists is written as a JSON null in its own slot, so the list
      // keeps its length and positions on output.
      Wishlist.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.wishlists)
    }
  }

  /**
   * All four wishlist fields are nullable, so any of them may be missing. Even an empty {} parses,
   * giving a Wishlist with id, items_count, items_v2 and updated_at all null.
   */
  object Wishlist : Adapter<GetCustomerWishlistQuery.Wishlist> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "items_count",
      "items_v2",
      "updated_at"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Wishlist {
      var id: String? = null
      var items_count: Int? = null
      var items_v2: GetCustomerWishlistQuery.Items_v2? = null
      var updated_at: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // items_count is read on its own; nothing here checks it against the number of entries
          // in items_v2.items.
          1 -> items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A missing or null items_v2 leaves the wishlist without an items page rather than
          // failing the whole response.
          2 -> items_v2 = Items_v2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> updated_at = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Wishlist(
        id = id,
        items_count = items_count,
        items_v2 = items_v2,
        updated_at = updated_at
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Wishlist,
    ) {
      // Every key is written even when its value is null, so the output object always has all four
      // names.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("items_count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.items_count)
      writer.name("items_v2")
      Items_v2.obj().nullable().toJson(writer, customScalarAdapters,
          value.items_v2)
      writer.name("updated_at")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }

  /**
   * Pairs one page of wishlist entries with its paging counters. items is required, page_info is
   * optional.
   */
  object Items_v2 : Adapter<GetCustomerWishlistQuery.Items_v2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items",
      "page_info"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Items_v2 {
      var items: List<GetCustomerWishlistQuery.Item?>? = null
      var page_info: GetCustomerWishlistQuery.Page_info? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // items is read as a list whose entries may each be null. The list itself has no
          // `nullable()` wrapper, so a JSON null for the whole list is rejected.
          0 ->
              items = Item.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          1 ->
              page_info = Page_info.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // items!! fails when the key never appeared. Example: {"items": []} gives an empty items
      // list and a null page_info.
      return GetCustomerWishlistQuery.Items_v2(
        items = items!!,
        page_info = page_info
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Items_v2,
    ) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.items)
      writer.name("page_info")
      Page_info.obj().nullable().toJson(writer, customScalarAdapters,
          value.page_info)
    }
  }

  /**
   * Of the five entry fields, id, added_at and quantity are required and read with non-null
   * adapters. description and product may be missing or null.
   */
  object Item : Adapter<GetCustomerWishlistQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "added_at",
      "description",
      "product",
      "quantity"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Item {
      var id: String? = null
      var added_at: String? = null
      var description: String? = null
      var product: GetCustomerWishlistQuery.Product? = null
      var quantity: Double? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter rejects a JSON null for id, and the `!!` when the Item is built catches
          // an absent key, so either case ends in an error.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> added_at = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> product = Product.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // quantity is kept as a Double, so a JSON number such as 2 is read as 2.0.
          4 -> quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The `!!` checks run in argument order. Example: {"id": "a", "added_at": "b", "quantity":
      // 1} builds an Item with null description and product, while dropping quantity throws
      // NullPointerException at quantity!!.
      return GetCustomerWishlistQuery.Item(
        id = id!!,
        added_at = added_at!!,
        description = description,
        product = product,
        quantity = quantity!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Item,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("added_at")
      StringAdapter.toJson(writer, customScalarAdapters, value.added_at)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("product")
      // A null product is written as JSON null; a present one is opened and closed as an object by
      // its `obj()` wrapper.
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
      writer.name("quantity")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  /**
   * All three counters are nullable Ints, so {"current_page": 1, "total_pages": 3} gives page_size
   * = null. None of the values are range-checked, and zero or negative numbers pass through
   * unchanged.
   */
  object Page_info : Adapter<GetCustomerWishlistQuery.Page_info> {
    val RESPONSE_NAMES: List<String> = listOf(
      "current_page",
      "page_size",
      "total_pages"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Page_info {
      var current_page: Int? = null
      var page_size: Int? = null
      var total_pages: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> current_page = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> page_size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> total_pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Page_info(
        current_page = current_page,
        page_size = page_size,
        total_pages = total_pages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Page_info,
    ) {
      writer.name("current_page")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.current_page)
      writer.name("page_size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.page_size)
      writer.name("total_pages")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_pages)
    }
  }

  /**
   * Reads the twelve product keys. uid, review_count and price_range are required; the other nine
   * may be missing or null.
   */
  object Product : Adapter<GetCustomerWishlistQuery.Product> {
    val RESPONSE_NAMES: List<String> = listOf(
      "uid",
      "canonical_url",
      "new_product_url",
      "name",
      "meta_title",
      "review_count",
      "sku",
      "description",
      "image",
      "thumbnail",
      "price_range",
      "special_price"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Product {
      var uid: String? = null
      var canonical_url: String? = null
      var new_product_url: String? = null
      var name: String? = null
      var meta_title: String? = null
      var review_count: Int? = null
      var sku: String? = null
      var description: GetCustomerWishlistQuery.Description? = null
      var image: GetCustomerWishlistQuery.Image? = null
      var thumbnail: GetCustomerWishlistQuery.Thumbnail? = null
      var price_range: GetCustomerWishlistQuery.Price_range? = null
      var special_price: Double? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // uid uses StringAdapter, so a JSON null is rejected here, before the uid!! check is
          // reached.
          0 -> uid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> canonical_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> new_product_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> meta_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // review_count is a required Int. A JSON null is rejected by IntAdapter, and an absent
          // key fails at review_count!!.
          5 -> review_count = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // description is a nested object carrying an html field, not a plain string. A null
          // object is allowed, but its html may not be null.
          7 -> description = Description.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> image = Image.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> thumbnail = Thumbnail.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // price_range is read without `nullable()`, so a JSON null here is rejected instead of
          // being stored as null.
          10 -> price_range = Price_range.obj().fromJson(reader, customScalarAdapters)
          // special_price is an optional Double, unlike the required price_range read just before
          // it.
          11 -> special_price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Kotlin evaluates these arguments left to right. So when uid and price_range are both
      // missing, the NullPointerException comes from uid!! first.
      return GetCustomerWishlistQuery.Product(
        uid = uid!!,
        canonical_url = canonical_url,
        new_product_url = new_product_url,
        name = name,
        meta_title = meta_title,
        review_count = review_count!!,
        sku = sku,
        description = description,
        image = image,
        thumbnail = thumbnail,
        price_range = price_range!!,
        special_price = special_price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Product,
    ) {
      // Keys are written in RESPONSE_NAMES order. Each nested object is opened and closed by its
      // own `obj()` wrapper, so this method writes only names and values.
      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)
      writer.name("canonical_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonical_url)
      writer.name("new_product_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.new_product_url)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("meta_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.meta_title)
      writer.name("review_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.review_count)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("thumbnail")
      Thumbnail.obj().nullable().toJson(writer, customScalarAdapters,
          value.thumbnail)
      writer.name("price_range")
      // price_range is written without `nullable()`, matching fromJson, where it may not be null.
      Price_range.obj().toJson(writer, customScalarAdapters, value.price_range)
      writer.name("special_price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.special_price)
    }
  }

  /**
   * url may be missing or null, which gives Image(url = null).
   */
  object Image : Adapter<GetCustomerWishlistQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Image {
      var url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Image(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Image,
    ) {
      // A null url is still written as the url key with a JSON null value.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * html is required. {} fails at html!!, and {"html": null} is rejected by StringAdapter, which
   * has no `nullable()` wrapper.
   */
  object Description : Adapter<GetCustomerWishlistQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf(
      "html"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Description {
      var html: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> html = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Description(
        html = html!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Description,
    ) {
      writer.name("html")
      StringAdapter.toJson(writer, customScalarAdapters, value.html)
    }
  }

  /**
   * Reached only through Product.price_range, which itself may not be null. So every parsed
   * Product carries a Price_range with a non-null minimum_price.
   */
  object Price_range : Adapter<GetCustomerWishlistQuery.Price_range> {
    val RESPONSE_NAMES: List<String> = listOf(
      "minimum_price",
      "maximum_price"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Price_range {
      var minimum_price: GetCustomerWishlistQuery.Minimum_price? = null
      var maximum_price: GetCustomerWishlistQuery.Maximum_price? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> minimum_price = Minimum_price.obj().fromJson(reader, customScalarAdapters)
          1 -> maximum_price = Maximum_price.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // minimum_price is required and read without `nullable()`, while maximum_price may be missing
      // or null.
      return GetCustomerWishlistQuery.Price_range(
        minimum_price = minimum_price!!,
        maximum_price = maximum_price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Price_range,
    ) {
      writer.name("minimum_price")
      // minimum_price is written without `nullable()`, and maximum_price with it, matching how
      // fromJson reads them.
      Minimum_price.obj().toJson(writer, customScalarAdapters, value.minimum_price)
      // A null maximum_price is written as JSON null, so the key appears in every output.
      writer.name("maximum_price")
      Maximum_price.obj().nullable().toJson(writer, customScalarAdapters,
          value.maximum_price)
    }
  }

  /**
   * Requires both final_price and regular_price. A missing key fails at its `!!`, and a JSON null
   * is rejected by the bare `obj()` adapter that reads it.
   */
  object Minimum_price : Adapter<GetCustomerWishlistQuery.Minimum_price> {
    val RESPONSE_NAMES: List<String> = listOf(
      "discount",
      "final_price",
      "regular_price"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Minimum_price {
      var discount: GetCustomerWishlistQuery.Discount? = null
      var final_price: GetCustomerWishlistQuery.Final_price? = null
      var regular_price: GetCustomerWishlistQuery.Regular_price? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // discount is wrapped in `nullable()`, unlike the two price objects that follow it.
          0 -> discount = Discount.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> final_price = Final_price.obj().fromJson(reader, customScalarAdapters)
          2 -> regular_price = Regular_price.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // discount may be null here even when both prices are present, for example when the price
      // object has no discount at all.
      return GetCustomerWishlistQuery.Minimum_price(
        discount = discount,
        final_price = final_price!!,
        regular_price = regular_price!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Minimum_price,
    ) {
      // discount may be written as JSON null, but final_price and regular_price are always written
      // as objects.
      writer.name("discount")
      Discount.obj().nullable().toJson(writer, customScalarAdapters,
          value.discount)
      writer.name("final_price")
      Final_price.obj().toJson(writer, customScalarAdapters, value.final_price)
      writer.name("regular_price")
      Regular_price.obj().toJson(writer, customScalarAdapters, value.regular_price)
    }
  }

  /**
   * Both amounts are nullable Doubles. Example: {"percent_off": 10} gives amount_off = null and
   * percent_off = 10.0.
   */
  object Discount : Adapter<GetCustomerWishlistQuery.Discount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount_off",
      "percent_off"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Discount {
      var amount_off: Double? = null
      var percent_off: Double? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> percent_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Discount(
        amount_off = amount_off,
        percent_off = percent_off
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Discount,
    ) {
      // Both keys are always written, with JSON null for a missing amount.
      writer.name("amount_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount_off)
      writer.name("percent_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percent_off)
    }
  }

  /**
   * Both value and currency are optional, so a price can arrive with a number and no currency, or
   * a currency with no number.
   */
  object Final_price : Adapter<GetCustomerWishlistQuery.Final_price> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "currency"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Final_price {
      var value: Double? = null
      var currency: CurrencyEnum? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // value is a nullable Double. A JSON null or an absent key both leave it null, and no
          // `!!` is applied when the object is built.
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter only sees non-null input. A JSON null currency stays null through
          // `nullable()` instead of reaching CurrencyEnum_ResponseAdapter.
          1 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Final_price(
        value = value,
        currency = currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Final_price,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.currency)
    }
  }

  /**
   * Same reading rules as Final_price, with a nullable value and a nullable currency, but builds
   * GetCustomerWishlistQuery.Regular_price.
   */
  object Regular_price : Adapter<GetCustomerWishlistQuery.Regular_price> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "currency"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Regular_price {
      var value: Double? = null
      var currency: CurrencyEnum? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Regular_price(
        value = value,
        currency = currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Regular_price,
    ) {
      // value and currency are both written in every case, with JSON null standing for a missing
      // amount or currency.
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.currency)
    }
  }

  /**
   * Same three keys and the same required and optional split as Minimum_price, but builds the
   * Discount1, Final_price1 and Regular_price1 types.
   */
  object Maximum_price : Adapter<GetCustomerWishlistQuery.Maximum_price> {
    val RESPONSE_NAMES: List<String> = listOf(
      "discount",
      "final_price",
      "regular_price"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Maximum_price {
      var discount: GetCustomerWishlistQuery.Discount1? = null
      var final_price: GetCustomerWishlistQuery.Final_price1? = null
      var regular_price: GetCustomerWishlistQuery.Regular_price1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> discount = Discount1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Read without `nullable()`, so a JSON null for final_price is rejected.
          1 -> final_price = Final_price1.obj().fromJson(reader, customScalarAdapters)
          // regular_price is also read without `nullable()`, so a JSON null here is rejected just
          // as it is for final_price.
          2 -> regular_price = Regular_price1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing final_price or regular_price throws at its `!!`. Because Price_range reads
      // maximum_price through `nullable()`, a JSON null maximum_price never reaches this method.
      return GetCustomerWishlistQuery.Maximum_price(
        discount = discount,
        final_price = final_price!!,
        regular_price = regular_price!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Maximum_price,
    ) {
      // The write side mirrors Minimum_price: discount may be JSON null, and both price objects
      // are always written as objects.
      writer.name("discount")
      Discount1.obj().nullable().toJson(writer, customScalarAdapters,
          value.discount)
      writer.name("final_price")
      Final_price1.obj().toJson(writer, customScalarAdapters, value.final_price)
      writer.name("regular_price")
      Regular_price1.obj().toJson(writer, customScalarAdapters, value.regular_price)
    }
  }

  /**
   * Same nullable amount_off and percent_off handling as Discount, used for the discount under
   * Maximum_price.
   */
  object Discount1 : Adapter<GetCustomerWishlistQuery.Discount1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount_off",
      "percent_off"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Discount1 {
      var amount_off: Double? = null
      var percent_off: Double? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> percent_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Example: {} gives a Discount1 with amount_off and percent_off both null, since neither
      // field has a `!!`.
      return GetCustomerWishlistQuery.Discount1(
        amount_off = amount_off,
        percent_off = percent_off
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Discount1,
    ) {
      writer.name("amount_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount_off)
      writer.name("percent_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percent_off)
    }
  }

  /**
   * Reads value and currency just like Final_price. A JSON null currency stays null through
   * `nullable()` and never reaches the enum adapter.
   */
  object Final_price1 : Adapter<GetCustomerWishlistQuery.Final_price1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "currency"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Final_price1 {
      var value: Double? = null
      var currency: CurrencyEnum? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Final_price1(
        value = value,
        currency = currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Final_price1,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.currency)
    }
  }

  /**
   * Same optional value and currency as Regular_price, used for the regular price under
   * Maximum_price.
   */
  object Regular_price1 : Adapter<GetCustomerWishlistQuery.Regular_price1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "currency"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Regular_price1 {
      var value: Double? = null
      var currency: CurrencyEnum? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Neither field is required, so {} builds a Regular_price1 with value and currency both
      // null.
      return GetCustomerWishlistQuery.Regular_price1(
        value = value,
        currency = currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Regular_price1,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.currency)
    }
  }

  /**
   * Same single optional url as Image, but builds the Thumbnail type read under Product.thumbnail.
   */
  object Thumbnail : Adapter<GetCustomerWishlistQuery.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerWishlistQuery.Thumbnail {
      var url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCustomerWishlistQuery.Thumbnail(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerWishlistQuery.Thumbnail,
    ) {
      // A null url is written as JSON null, so the url key is present in every written thumbnail.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
