/*
 * Describes, for the Apollo runtime, the response shape of the mutation that removes items from a
 * wishlist: the fields requested at each level, their GraphQL types and nullability, and which
 * operation variables feed the field arguments. Each private list is the selection set for one
 * object level and is nested into its parent through selections(). The tree runs from __root
 * through the mutation output, the wishlist, its paged items, and each product down to its price
 * range. Only __root is public. Object properties initialize top to bottom, so every list is
 * declared below the lists it nests, leaves first.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.belravex.android.v2.commons.graphql.type.ComplexTextValue
import com.belravex.android.v2.commons.graphql.type.CurrencyEnum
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
import com.belravex.android.v2.commons.graphql.type.RemoveProductsFromWishlistOutput
import com.belravex.android.v2.commons.graphql.type.SearchResultPageInfo
import com.belravex.android.v2.commons.graphql.type.WishListUserInputError
import com.belravex.android.v2.commons.graphql.type.WishListUserInputErrorType
import com.belravex.android.v2.commons.graphql.type.Wishlist
import com.belravex.android.v2.commons.graphql.type.WishlistItemInterface
import com.belravex.android.v2.commons.graphql.type.WishlistItems

object RemoveProductsFromWishlistMutationSelections {
  /**
   * Selections inside each user_errors element; code and message are both typed non-null.
   */
  private val __user_errors = listOf(
    CompiledField.Builder(
      name = "code",
      type = WishListUserInputErrorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The product description is an object here, and only its html text is read. The suffix 1 keeps
   * it apart from the item-level description, which is a plain nullable string with no
   * sub-selections.
   */
  private val __description1 = listOf(
    CompiledField.Builder(
      name = "html",
      type = GraphQLString.type.notNull()
    ).build()
  )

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
   * The lists from __discount to __regular_price belong to minimum_price, and __discount1 through
   * __regular_price1 repeat the same fields for maximum_price. A field added to one price bound
   * needs the matching change in the other list.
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
   * final_price and regular_price are typed non-null while discount may be null. Inside each Money
   * object, value and currency both stay nullable.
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
   * minimum_price is non-null but maximum_price may be null, so a product can come back with only
   * the lower bound of its range.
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
   * Product fields read for each wishlist item. uid and review_count are the only non-null scalars
   * here, and price_range is the only non-null object.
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
   * One wishlist entry: id, added_at and quantity are non-null, with quantity typed as a float
   * rather than an integer, while product itself may be null.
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
   * Paging details for items_v2; all three counters are nullable integers.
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
   * items is a non-null list whose elements may be null, because list() wraps the nullable element
   * type before notNull() applies to the list itself.
   */
  private val __items_v2 = listOf(
    CompiledField.Builder(
      name = "items",
      type = WishlistItemInterface.type.list().notNull()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "page_info",
      type = SearchResultPageInfo.type
    ).selections(__page_info).build()
  )

  /**
   * items_v2 takes currentPage and pageSize from variables of the same names, so the page
   * described depends on the values passed when the operation runs. items_count sits beside it,
   * outside the paged selection.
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
      CompiledArgument.Builder("pageSize", CompiledVariable("pageSize")).build())
    ).selections(__items_v2).build(),
    CompiledField.Builder(
      name = "updated_at",
      type = GraphQLString.type
    ).build()
  )

  /**
   * user_errors and wishlist are both non-null, so any non-null removeProductsFromWishlist result
   * carries the wishlist together with an error list that may be empty.
   */
  private val __removeProductsFromWishlist = listOf(
    CompiledField.Builder(
      name = "user_errors",
      type = WishListUserInputError.type.list().notNull()
    ).selections(__user_errors).build(),
    CompiledField.Builder(
      name = "wishlist",
      type = Wishlist.type.notNull()
    ).selections(__wishlist).build()
  )

  /**
   * The mutation field itself is nullable. Its wishlistItemsIds argument is bound to the operation
   * variable productIds rather than to a variable of the same name, so renaming either side means
   * keeping this mapping in step.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeProductsFromWishlist",
      type = RemoveProductsFromWishlistOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder("wishlistId", CompiledVariable("wishlistId")).build(),
      CompiledArgument.Builder("wishlistItemsIds", CompiledVariable("productIds")).build())
    ).selections(__removeProductsFromWishlist).build()
  )
}
