/*
 * Converts the JSON response of the remove-products-from-wishlist mutation into
 * RemoveProductsFromWishlistMutation model objects, and writes those objects back to JSON. Each
 * nested object maps one level of the response: Data holds the mutation result, which holds user
 * errors and a wishlist; the wishlist's items_v2 holds items and page info, and each item holds a
 * product whose price range splits into minimum and maximum prices. Every fromJson loops over
 * selectName, stores each recognised field in a local variable, then builds the model, where !!
 * turns a missing required field into an exception. Every toJson writes the same names in a fixed
 * order. Nested adapters are reached through obj(), nullable() and list(), and the adapters keep
 * no mutable state between calls.
 */
package com.belravex.android.v2.commons.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.RemoveProductsFromWishlistMutation
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum
import com.belravex.android.v2.commons.graphql.type.WishListUserInputErrorType
import com.belravex.android.v2.commons.graphql.type.adapter.CurrencyEnum_ResponseAdapter
import com.belravex.android.v2.commons.graphql.type.adapter.WishListUserInputErrorType_ResponseAdapter

/**
 * Groups one adapter per model type. The adapters call each other by name, so reading Data walks
 * the whole response tree down to the price leaves.
 */
object RemoveProductsFromWishlistMutation_ResponseAdapter {
  /**
   * Top-level adapter for the mutation's data payload. It calls no beginObject or endObject
   * itself, so the reader or writer must already be positioned inside the enclosing object when it
   * runs.
   */
  object Data : Adapter<RemoveProductsFromWishlistMutation.Data> {
    /**
     * Field names this adapter recognises. The index that selectName returns into this list picks
     * the when branch, so the order here must match the branch numbers.
     */
    val RESPONSE_NAMES: List<String> = listOf("removeProductsFromWishlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Data {
      // Starts as null and stays null if the key is absent, so a payload without
      // removeProductsFromWishlist yields Data with a null result rather than an error.
      var _removeProductsFromWishlist: RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist?
           = null
      // Reads keys in whatever order the JSON gives them. selectName returns the matching index,
      // and any other result ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter in object begin and end calls, and nullable() returns
          // null for a JSON null instead of descending, so {"removeProductsFromWishlist": null}
          // gives a null field. A repeated key simply overwrites the earlier value.
          0 -> _removeProductsFromWishlist = RemoveProductsFromWishlist.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveProductsFromWishlistMutation.Data(
        removeProductsFromWishlist = _removeProductsFromWishlist
      )
    }

    /**
     * Writes only name/value pairs; the surrounding object braces come from whoever calls this
     * adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Data
    ) {
      writer.name("removeProductsFromWishlist")
      // A null result is written as an explicit JSON null through nullable(), so the key is always
      // present in the output.
      RemoveProductsFromWishlist.obj().nullable().toJson(writer, customScalarAdapters, value.removeProductsFromWishlist)
    }
  }

  /**
   * Adapter for the mutation result: the list of user input errors plus the wishlist after
   * removal.
   */
  object RemoveProductsFromWishlist : Adapter<RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist> {
    val RESPONSE_NAMES: List<String> = listOf("user_errors", "wishlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist {
      // List entries are nullable but the list itself is required, so [null, {...}] parses to a
      // two-entry list whose first entry is null.
      var _user_errors: List<RemoveProductsFromWishlistMutation.User_error?>? = null
      var _wishlist: RemoveProductsFromWishlistMutation.Wishlist? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the nullable object adapter to each element in
          // order.
          0 -> _user_errors = User_error.obj().nullable().list().fromJson(reader, customScalarAdapters)
          // Wishlist is not wrapped in nullable(), so a JSON null here is not stored as null; the
          // object adapter expects an actual object.
          1 -> _wishlist = Wishlist.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key is missing, !! throws NullPointerException and the
      // whole response fails to parse.
      return RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist(
        user_errors = _user_errors!!,
        wishlist = _wishlist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.RemoveProductsFromWishlist
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, user_errors first.
      writer.name("user_errors")
      User_error.obj().nullable().list().toJson(writer, customScalarAdapters, value.user_errors)
      writer.name("wishlist")
      Wishlist.obj().toJson(writer, customScalarAdapters, value.wishlist)
    }
  }

  /**
   * Adapter for one user input error: a coded error type plus a message.
   */
  object User_error : Adapter<RemoveProductsFromWishlistMutation.User_error> {
    val RESPONSE_NAMES: List<String> = listOf("code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.User_error {
      // Both locals start null, and if code or message never appears, the !! in the constructor
      // call below throws.
      var _code: WishListUserInputErrorType? = null
      var _message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = WishListUserInputErrorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // message uses the non-null StringAdapter rather than NullableStringAdapter, so it is
          // treated as required on both read and write.
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field makes the matching !! throw, so an error entry carrying only a code fails
      // the parse.
      return RemoveProductsFromWishlistMutation.User_error(
        code = _code!!,
        message = _message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.User_error
    ) {
      writer.name("code")
      // Hands the enum value to its own generated adapter, which decides how the enum is written.
      WishListUserInputErrorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * Adapter for the wishlist snapshot returned after removal; all four fields are optional.
   */
  object Wishlist : Adapter<RemoveProductsFromWishlistMutation.Wishlist> {
    val RESPONSE_NAMES: List<String> = listOf("id", "items_count", "items_v2", "updated_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Wishlist {
      // Every field here is nullable, so an empty object {} parses to a Wishlist with all fields
      // null and no exception.
      var _id: String? = null
      var _items_count: Int? = null
      var _items_v2: RemoveProductsFromWishlistMutation.Items_v2? = null
      var _updated_at: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _items_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // items_v2 is the paged item container. A JSON null here leaves it null rather than
          // producing an empty container.
          2 -> _items_v2 = Items_v2.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _updated_at = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! here, so building this object never fails because of missing keys.
      return RemoveProductsFromWishlistMutation.Wishlist(
        id = _id,
        items_count = _items_count,
        items_v2 = _items_v2,
        updated_at = _updated_at
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Wishlist
    ) {
      // Nulls are written out explicitly, so a round trip of {} produces all four keys, each set
      // to null.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("items_count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.items_count)
      writer.name("items_v2")
      Items_v2.obj().nullable().toJson(writer, customScalarAdapters, value.items_v2)
      writer.name("updated_at")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.updated_at)
    }
  }

  /**
   * Adapter for a page of wishlist items with optional paging data.
   */
  object Items_v2 : Adapter<RemoveProductsFromWishlistMutation.Items_v2> {
    val RESPONSE_NAMES: List<String> = listOf("items", "page_info")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Items_v2 {
      // items is a required list whose entries may be null, while page_info may be absent.
      var _items: List<RemoveProductsFromWishlistMutation.Item?>? = null
      var _page_info: RemoveProductsFromWishlistMutation.Page_info? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read with Item.obj().nullable(), so [{...}, null] gives a list
          // of two whose second entry is null.
          0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          1 -> _page_info = Page_info.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing items key throws via !!, while a missing page_info is allowed and stays null.
      return RemoveProductsFromWishlistMutation.Items_v2(
        items = _items!!,
        page_info = _page_info
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Items_v2
    ) {
      writer.name("items")
      // Writing mirrors reading: a null entry in the list is written as a JSON null inside the
      // array.
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
      writer.name("page_info")
      Page_info.obj().nullable().toJson(writer, customScalarAdapters, value.page_info)
    }
  }

  /**
   * Adapter for one wishlist entry. id, added_at and quantity are required; description and
   * product are optional.
   */
  object Item : Adapter<RemoveProductsFromWishlistMutation.Item> {
    /**
     * Five names, matching branches 0 to 4 below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "added_at", "description", "product",
        "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Item {
      var _id: String? = null
      var _added_at: String? = null
      var _description: String? = null
      var _product: RemoveProductsFromWishlistMutation.Product? = null
      // Quantity is held as a Double, not an Int; DoubleAdapter reads a JSON number such as 2 as
      // 2.0.
      var _quantity: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _added_at = StringAdapter.fromJson(reader, customScalarAdapters)
          // Here description is a plain nullable string, unlike Product's description, which is an
          // object with an html field.
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // product may be null, so code that uses an item must handle an entry without product
          // data.
          3 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Three !! checks: a missing id, added_at or quantity throws, and because items sit inside
      // the wishlist, the whole response fails.
      return RemoveProductsFromWishlistMutation.Item(
        id = _id!!,
        added_at = _added_at!!,
        description = _description,
        product = _product,
        quantity = _quantity!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Item
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("added_at")
      StringAdapter.toJson(writer, customScalarAdapters, value.added_at)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("product")
      // product is written as a nested object, or as JSON null when absent.
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
      writer.name("quantity")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  /**
   * Adapter for paging metadata; all three counts are nullable Ints.
   */
  object Page_info : Adapter<RemoveProductsFromWishlistMutation.Page_info> {
    val RESPONSE_NAMES: List<String> = listOf("current_page", "page_size", "total_pages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Page_info {
      // Nothing is required, so partial paging data such as only current_page leaves the other two
      // null.
      var _current_page: Int? = null
      var _page_size: Int? = null
      var _total_pages: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _current_page = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _page_size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _total_pages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Values are passed through as read and not checked against each other; current_page 5 with
      // total_pages 2 is kept as is.
      return RemoveProductsFromWishlistMutation.Page_info(
        current_page = _current_page,
        page_size = _page_size,
        total_pages = _total_pages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Page_info
    ) {
      // Writes in a fixed order, with null counts written as JSON null.
      writer.name("current_page")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.current_page)
      writer.name("page_size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.page_size)
      writer.name("total_pages")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_pages)
    }
  }

  /**
   * Adapter for the product attached to a wishlist item. uid, review_count and price_range are
   * required, and the other nine fields are optional.
   */
  object Product : Adapter<RemoveProductsFromWishlistMutation.Product> {
    /**
     * Twelve names whose indexes must line up with branches 0 to 11 below, so inserting a name in
     * the middle means renumbering every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("uid", "canonical_url", "new_product_url",
        "name", "meta_title", "review_count", "sku", "description", "image", "thumbnail",
        "price_range", "special_price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Product {
      var _uid: String? = null
      var _canonical_url: String? = null
      var _new_product_url: String? = null
      var _name: String? = null
      var _meta_title: String? = null
      // review_count is filled by the non-null IntAdapter, so it must arrive as a JSON number.
      var _review_count: Int? = null
      var _sku: String? = null
      var _description: RemoveProductsFromWishlistMutation.Description? = null
      var _image: RemoveProductsFromWishlistMutation.Image? = null
      var _thumbnail: RemoveProductsFromWishlistMutation.Thumbnail? = null
      var _price_range: RemoveProductsFromWishlistMutation.Price_range? = null
      var _special_price: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _uid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _canonical_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _new_product_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _meta_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A missing review_count is not caught here but later, by !! in the constructor call.
          5 -> _review_count = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // description, image and thumbnail are each nested objects that may be JSON null.
          7 -> _description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _thumbnail = Thumbnail.obj().nullable().fromJson(reader, customScalarAdapters)
          // price_range has no nullable() wrapper, so a JSON null here is not stored as null.
          10 -> _price_range = Price_range.obj().fromJson(reader, customScalarAdapters)
          // special_price is read as a separate optional Double, independent of the price range.
          11 -> _special_price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A product missing uid, review_count or price_range throws; since the product is nested in
      // an item, that fails the whole mutation response.
      return RemoveProductsFromWishlistMutation.Product(
        uid = _uid!!,
        canonical_url = _canonical_url,
        new_product_url = _new_product_url,
        name = _name,
        meta_title = _meta_title,
        review_count = _review_count!!,
        sku = _sku,
        description = _description,
        image = _image,
        thumbnail = _thumbnail,
        price_range = _price_range!!,
        special_price = _special_price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Product
    ) {
      // Output order follows RESPONSE_NAMES exactly, uid first and special_price last.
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
      Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("thumbnail")
      Thumbnail.obj().nullable().toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("price_range")
      // Written without nullable() to match the non-null price_range field.
      Price_range.obj().toJson(writer, customScalarAdapters, value.price_range)
      writer.name("special_price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.special_price)
    }
  }

  /**
   * Adapter for the product description object, which carries one required html string.
   */
  object Description : Adapter<RemoveProductsFromWishlistMutation.Description> {
    val RESPONSE_NAMES: List<String> = listOf("html")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Description {
      var _html: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // html uses the non-null StringAdapter, and a description object without html throws at
          // the !! below.
          0 -> _html = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // So {"html": "<p>x</p>"} gives a Description, while {} throws NullPointerException.
      return RemoveProductsFromWishlistMutation.Description(
        html = _html!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Description
    ) {
      writer.name("html")
      StringAdapter.toJson(writer, customScalarAdapters, value.html)
    }
  }

  /**
   * Adapter for the product image. Its single url field is optional, so {} yields an Image with a
   * null url.
   */
  object Image : Adapter<RemoveProductsFromWishlistMutation.Image> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Image {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveProductsFromWishlistMutation.Image(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Image
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape as Image but bound to its own model type, so the two adapters must be changed
   * separately.
   */
  object Thumbnail : Adapter<RemoveProductsFromWishlistMutation.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Thumbnail {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveProductsFromWishlistMutation.Thumbnail(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Thumbnail
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for a price range: minimum_price is required and maximum_price is optional.
   */
  object Price_range : Adapter<RemoveProductsFromWishlistMutation.Price_range> {
    val RESPONSE_NAMES: List<String> = listOf("minimum_price", "maximum_price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Price_range {
      var _minimum_price: RemoveProductsFromWishlistMutation.Minimum_price? = null
      var _maximum_price: RemoveProductsFromWishlistMutation.Maximum_price? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Minimum_price is read without nullable() while Maximum_price below is wrapped in it,
          // matching the nullability of the two fields.
          0 -> _minimum_price = Minimum_price.obj().fromJson(reader, customScalarAdapters)
          1 -> _maximum_price = Maximum_price.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing minimum_price throws, while a missing maximum_price stays null.
      return RemoveProductsFromWishlistMutation.Price_range(
        minimum_price = _minimum_price!!,
        maximum_price = _maximum_price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Price_range
    ) {
      writer.name("minimum_price")
      Minimum_price.obj().toJson(writer, customScalarAdapters, value.minimum_price)
      writer.name("maximum_price")
      Maximum_price.obj().nullable().toJson(writer, customScalarAdapters, value.maximum_price)
    }
  }

  /**
   * Adapter for the minimum price: discount is optional, while final_price and regular_price are
   * required objects.
   */
  object Minimum_price : Adapter<RemoveProductsFromWishlistMutation.Minimum_price> {
    val RESPONSE_NAMES: List<String> = listOf("discount", "final_price", "regular_price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Minimum_price {
      var _discount: RemoveProductsFromWishlistMutation.Discount? = null
      var _final_price: RemoveProductsFromWishlistMutation.Final_price? = null
      var _regular_price: RemoveProductsFromWishlistMutation.Regular_price? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null discount is stored as null instead of being read as an object.
          0 -> _discount = Discount.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _final_price = Final_price.obj().fromJson(reader, customScalarAdapters)
          2 -> _regular_price = Regular_price.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing price object makes its !! throw. The fields inside those objects are all
      // nullable, so {"value":null,"currency":null} still counts as present.
      return RemoveProductsFromWishlistMutation.Minimum_price(
        discount = _discount,
        final_price = _final_price!!,
        regular_price = _regular_price!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Minimum_price
    ) {
      // Written in the order discount, final_price, regular_price, with a null discount written as
      // JSON null.
      writer.name("discount")
      Discount.obj().nullable().toJson(writer, customScalarAdapters, value.discount)
      writer.name("final_price")
      Final_price.obj().toJson(writer, customScalarAdapters, value.final_price)
      writer.name("regular_price")
      Regular_price.obj().toJson(writer, customScalarAdapters, value.regular_price)
    }
  }

  /**
   * Adapter for the discount on the minimum price; both amounts are optional Doubles.
   */
  object Discount : Adapter<RemoveProductsFromWishlistMutation.Discount> {
    val RESPONSE_NAMES: List<String> = listOf("amount_off", "percent_off")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Discount {
      var _amount_off: Double? = null
      var _percent_off: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // amount_off and percent_off are read independently and neither is computed from the
          // other, so a response with only percent_off leaves amount_off null.
          0 -> _amount_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _percent_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No required fields, so {} parses to a Discount with both values null.
      return RemoveProductsFromWishlistMutation.Discount(
        amount_off = _amount_off,
        percent_off = _percent_off
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Discount
    ) {
      writer.name("amount_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount_off)
      writer.name("percent_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percent_off)
    }
  }

  /**
   * Adapter for the minimum final price: an optional amount and an optional currency.
   */
  object Final_price : Adapter<RemoveProductsFromWishlistMutation.Final_price> {
    val RESPONSE_NAMES: List<String> = listOf("value", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Final_price {
      var _value: Double? = null
      var _currency: CurrencyEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The currency enum adapter is wrapped in nullable(), so a JSON null currency is stored
          // as null instead of reaching the enum adapter.
          1 -> _currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Value and currency are kept separately and nothing ties one to the other, so a value of
      // 9.5 with a null currency is accepted.
      return RemoveProductsFromWishlistMutation.Final_price(
        value = _value,
        currency = _currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Final_price
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * Adapter for the minimum regular price, identical in shape to Final_price but bound to its own
   * model type.
   */
  object Regular_price : Adapter<RemoveProductsFromWishlistMutation.Regular_price> {
    val RESPONSE_NAMES: List<String> = listOf("value", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Regular_price {
      var _value: Double? = null
      var _currency: CurrencyEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Same nullable currency handling as in Final_price.
          1 -> _currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveProductsFromWishlistMutation.Regular_price(
        value = _value,
        currency = _currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Regular_price
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * Adapter for the maximum price. It reads the same field names as Minimum_price but builds the
   * numbered types Discount1, Final_price1 and Regular_price1, so a change to one side does not
   * carry over to the other.
   */
  object Maximum_price : Adapter<RemoveProductsFromWishlistMutation.Maximum_price> {
    val RESPONSE_NAMES: List<String> = listOf("discount", "final_price", "regular_price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Maximum_price {
      var _discount: RemoveProductsFromWishlistMutation.Discount1? = null
      var _final_price: RemoveProductsFromWishlistMutation.Final_price1? = null
      var _regular_price: RemoveProductsFromWishlistMutation.Regular_price1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses Discount1 rather than Discount, because the model types differ even though the
          // JSON fields match.
          0 -> _discount = Discount1.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _final_price = Final_price1.obj().fromJson(reader, customScalarAdapters)
          2 -> _regular_price = Regular_price1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As for the minimum price, final_price and regular_price are required and discount is
      // optional.
      return RemoveProductsFromWishlistMutation.Maximum_price(
        discount = _discount,
        final_price = _final_price!!,
        regular_price = _regular_price!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Maximum_price
    ) {
      writer.name("discount")
      Discount1.obj().nullable().toJson(writer, customScalarAdapters, value.discount)
      writer.name("final_price")
      Final_price1.obj().toJson(writer, customScalarAdapters, value.final_price)
      writer.name("regular_price")
      Regular_price1.obj().toJson(writer, customScalarAdapters, value.regular_price)
    }
  }

  /**
   * Adapter for the maximum-price discount, with the same two optional Doubles as Discount.
   */
  object Discount1 : Adapter<RemoveProductsFromWishlistMutation.Discount1> {
    val RESPONSE_NAMES: List<String> = listOf("amount_off", "percent_off")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Discount1 {
      var _amount_off: Double? = null
      var _percent_off: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _percent_off = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like Discount, an empty object gives both fields null.
      return RemoveProductsFromWishlistMutation.Discount1(
        amount_off = _amount_off,
        percent_off = _percent_off
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Discount1
    ) {
      writer.name("amount_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount_off)
      writer.name("percent_off")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percent_off)
    }
  }

  /**
   * Adapter for the maximum final price; value and currency are both optional.
   */
  object Final_price1 : Adapter<RemoveProductsFromWishlistMutation.Final_price1> {
    val RESPONSE_NAMES: List<String> = listOf("value", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Final_price1 {
      var _value: Double? = null
      var _currency: CurrencyEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the numbered Final_price1 type, so the result cannot be used where a Final_price is
      // expected.
      return RemoveProductsFromWishlistMutation.Final_price1(
        value = _value,
        currency = _currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Final_price1
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * Adapter for the maximum regular price, the last leaf of the response tree.
   */
  object Regular_price1 : Adapter<RemoveProductsFromWishlistMutation.Regular_price1> {
    val RESPONSE_NAMES: List<String> = listOf("value", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveProductsFromWishlistMutation.Regular_price1 {
      var _value: Double? = null
      var _currency: CurrencyEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Currency again goes through nullable(), so a JSON null is read as null here and
          // written back as JSON null.
          1 -> _currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveProductsFromWishlistMutation.Regular_price1(
        value = _value,
        currency = _currency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveProductsFromWishlistMutation.Regular_price1
    ) {
      // Writes value then currency, the same order in which RESPONSE_NAMES lists them.
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }
}
