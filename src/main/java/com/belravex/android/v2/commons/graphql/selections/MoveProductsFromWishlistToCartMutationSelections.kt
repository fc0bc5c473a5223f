/*
 * Describes, as Apollo compiled selections, the response shape that the addWishlistItemsToCart
 * mutation requests: a success flag, any user input errors, and the updated wishlist with one page
 * of items and their product pricing. Each private list is one level of that tree, and an inner
 * field's list is attached with selections(). Lists are declared before any list that nests them,
 * because object properties are initialized in declaration order. Only __root is public. It binds
 * the operation variables wishlistId, productIds, currentPage and pageSize.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.belravex.android.v2.commons.graphql.type.AddWishlistItemsToCartOutput
import com.belravex.android.v2.commons.graphql.type.ComplexTextValue
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum
import com.belravex.android.v2.commons.graphql.type.GraphQLBoolean
import com.belravex.android.v2.commons.graphql.type.GraphQLFloat
import com.belravex.android.v2.commons.graphql.type.GraphQLID
import com.belravex.android.v2.commons.graphql.type.GraphQLInt
import com.belravex.android.v2.commons.graphql.type.GraphQLString
import com.belravex.android.v2.commons.graphql.type.Money
import com.belravex.android.v2.commons.graphql.type.PriceRange
import com.belravex.android.v2.commons.graphql.type.ProductDiscount
import com.belravex.android.v2.commons.graphql.type.ProductImage
import com.belravex.android.v2.commons.graphql.type.ProductInterface
import com.belravex.android.v2.commons.graphql.type.ProductPrice
import com.belravex.android.v2.commons.graphql.type.SearchResultPageInfo
import com.belravex.android.v2.commons.graphql.type.Wishlist
import com.belravex.android.v2.commons.graphql.type.WishlistCartUserInputError
import com.belravex.android.v2.commons.graphql.type.WishlistCartUserInputErrorType
import com.belravex.android.v2.commons.graphql.type.WishlistItemInterface
import com.belravex.android.v2.commons.graphql.type.WishlistItems

/**
 * Holds only immutable lists built once when the object is first accessed, so every read of __root
 * returns the same tree.
 */
object MoveProductsFromWishlistToCartMutationSelections {
  /**
   * Each error entry must carry both a code from the WishlistCartUserInputErrorType enum and a
   * message. The enclosing list is declared non-null, so "no errors" arrives as an empty list, not
   * as null.
   */
  private val __add_wishlist_items_to_cart_user_errors = listOf(
    CompiledField.Builder(
      name = "code",
      type = WishlistCartUserInputErrorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The "1" suffix separates this product description from the wishlist item's own description in
   * __items. There, description is a plain nullable string. Here it is a rich text object whose
   * html is required.
   */
  private val __description1 = listOf(
    CompiledField.Builder(
      name = "html",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Image and thumbnail each request only a nullable url. They are kept as separate lists, so
   * changing one does not affect the other.
   */
  private val __image = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  private val __thumbnail = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both discount forms are nullable, so a price may report an amount, a percentage, either one,
   * or neither.
   */
  private val __discount = listOf(
    CompiledField.Builder(
      name = "amount_off",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "percent_off",
      type = GraphQLFloat.type
    ).build()
  )

  private val __final_price = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  private val __regular_price = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  /**
   * In a price bound, discount may be absent, but final_price and regular_price are required Money
   * objects. Their value and currency inside are still nullable.
   */
  private val __minimum_price = listOf(
    CompiledField.Builder(
      name = "discount",
      type = ProductDiscount.type
    ).selections(__discount).build(),
    CompiledField.Builder(
      name = "final_price",
      type = Money.type.notNull()
    ).selections(__final_price).build(),
    CompiledField.Builder(
      name = "regular_price",
      type = Money.type.notNull()
    ).selections(__regular_price).build()
  )

  /**
   * The lists ending in "1" repeat the minimum_price field sets for maximum_price. Editing
   * __discount, __final_price or __regular_price does not change these copies, so both sides must
   * be edited to keep the bounds alike.
   */
  private val __discount1 = listOf(
    CompiledField.Builder(
      name = "amount_off",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "percent_off",
      type = GraphQLFloat.type
    ).build()
  )

  private val __final_price1 = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  private val __regular_price1 = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  /**
   * Has the same structure as __minimum_price but points at the "1" copies of the nested lists.
   */
  private val __maximum_price = listOf(
    CompiledField.Builder(
      name = "discount",
      type = ProductDiscount.type
    ).selections(__discount1).build(),
    CompiledField.Builder(
      name = "final_price",
      type = Money.type.notNull()
    ).selections(__final_price1).build(),
    CompiledField.Builder(
      name = "regular_price",
      type = Money.type.notNull()
    ).selections(__regular_price1).build()
  )

  /**
   * minimum_price is required while maximum_price is nullable, so code reading this range must
   * handle a missing upper bound.
   */
  private val __price_range = listOf(
    CompiledField.Builder(
      name = "minimum_price",
      type = ProductPrice.type.notNull()
    ).selections(__minimum_price).build(),
    CompiledField.Builder(
      name = "maximum_price",
      type = ProductPrice.type
    ).selections(__maximum_price).build()
  )

  /**
   * Of these product fields, only uid and review_count are non-null. price_range is also required,
   * but it is an object, not a scalar. Every other product field may come back null.
   */
  private val __product = listOf(
    CompiledField.Builder(
      name = "uid",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canonical_url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "new_product_url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "meta_title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "review_count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = ComplexTextValue.type
    ).selections(__description1).build(),
    CompiledField.Builder(
      name = "image",
      type = ProductImage.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "thumbnail",
      type = ProductImage.type
    ).selections(__thumbnail).build(),
    CompiledField.Builder(
      name = "price_range",
      type = PriceRange.type.notNull()
    ).selections(__price_range).build(),
    CompiledField.Builder(
      name = "special_price",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The item's id, added_at timestamp string and quantity are required. Quantity is typed as a
   * float, not an int, so fractional amounts fit the schema. The product itself is nullable.
   */
  private val __items = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "added_at",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "product",
      type = ProductInterface.type
    ).selections(__product).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * All three paging numbers are nullable, so a page count can be missing even when items are
   * present.
   */
  private val __page_info = listOf(
    CompiledField.Builder(
      name = "current_page",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "page_size",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "total_pages",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The items list itself is non-null, but its elements are not marked notNull, so single entries
   * in the list may be null.
   */
  private val __items_v2 = listOf(
    CompiledField.Builder(
      name = "items",
      type =
          WishlistItemInterface.type.list().notNull()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "page_info",
      type = SearchResultPageInfo.type
    ).selections(__page_info).build()
  )

  /**
   * Only items_v2 takes arguments. currentPage and pageSize come from operation variables of the
   * same names, so the request fetches just one page of the wishlist.
   */
  private val __wishlist = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "items_count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "items_v2",
      type = WishlistItems.type
    ).arguments(listOf(
      CompiledArgument.Builder("currentPage", CompiledVariable("currentPage")).build(),
      CompiledArgument.Builder("pageSize", CompiledVariable("pageSize")).build()
    )).selections(__items_v2).build(),
    CompiledField.Builder(
      name = "updated_at",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The outcome pairs a required status flag with the error list and a required wishlist. A caller
   * can read the resulting wishlist even when some items failed and are listed as errors.
   */
  private val __addWishlistItemsToCart = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "add_wishlist_items_to_cart_user_errors",
      type =
          WishlistCartUserInputError.type.list().notNull()
    ).selections(__add_wishlist_items_to_cart_user_errors).build(),
    CompiledField.Builder(
      name = "wishlist",
      type = Wishlist.type.notNull()
    ).selections(__wishlist).build()
  )

  /**
   * The wishlistItemIds argument is fed from the variable named productIds, not from one with a
   * matching name. Renaming either side requires the operation's variable definitions to match.
   * The root field is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addWishlistItemsToCart",
      type = AddWishlistItemsToCartOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder("wishlistId", CompiledVariable("wishlistId")).build(),
      CompiledArgument.Builder("wishlistItemIds", CompiledVariable("productIds")).build()
    )).selections(__addWishlistItemsToCart).build()
  )
}
