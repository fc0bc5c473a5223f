/*
 * Describes the selection set of the customer wishlist query as a tree of Apollo compiled fields:
 * customer, then wishlists, then one page of items_v2, then its items, then each product with its
 * price range. Each private list holds the child selection of one field path, and __root is the
 * only public member, so every other list is reached through it. The lists are declared leaf-first
 * because object properties are initialized top to bottom, so each parent list finds its child
 * lists already built when it calls selections().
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
import com.belravex.android.v2.commons.graphql.type.Customer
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
import com.belravex.android.v2.commons.graphql.type.WishlistItemInterface
import com.belravex.android.v2.commons.graphql.type.WishlistItems

public object GetCustomerWishlistQuerySelections {
  /**
   * Selection under a product's description: only the rendered html, typed String!, so whenever a
   * description object is present its html must be present too.
   */
  private val __description1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "html",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The image and thumbnail paths each get their own list with one nullable url, even though the
   * two shapes are the same.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  private val __thumbnail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both discount amounts are nullable Floats, so a discount object may carry either, both or
   * neither.
   */
  private val __discount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount_off",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "percent_off",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The Money parent is non-null, but value and currency inside it are both nullable, so a present
   * final_price can still lack a number or a currency.
   */
  private val __final_price: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  private val __regular_price: List<CompiledSelection> = listOf(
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
   * Here discount is nullable, while final_price and regular_price are Money!, so a minimum price
   * always carries both prices but may have no discount.
   */
  private val __minimum_price: List<CompiledSelection> = listOf(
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
   * This list and the next two repeat the discount, final-price and regular-price shapes for the
   * maximum_price path, since each field path owns its own selection list.
   */
  private val __discount1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount_off",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "percent_off",
      type = GraphQLFloat.type
    ).build()
  )

  private val __final_price1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  private val __regular_price1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  private val __maximum_price: List<CompiledSelection> = listOf(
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
   * minimum_price is non-null and maximum_price is nullable, so code reading this shape must
   * handle a missing maximum but can rely on the minimum.
   */
  private val __price_range: List<CompiledSelection> = listOf(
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
   * In this product selection, uid and review_count are the only non-null scalars and price_range
   * is the only non-null object. Every other field may be null.
   */
  private val __product: List<CompiledSelection> = listOf(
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
   * id, added_at and quantity are required on each wishlist item. quantity is a Float, so
   * fractional values such as 1.5 fit the type, and product is a nullable interface field.
   */
  private val __items: List<CompiledSelection> = listOf(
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
   * All three paging numbers are nullable Ints, so the shape does not ensure that a page count
   * comes back.
   */
  private val __page_info: List<CompiledSelection> = listOf(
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
   * items is typed [WishlistItemInterface]!: the list itself is required, but any entry in it may
   * be null.
   */
  private val __items_v2: List<CompiledSelection> = listOf(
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
   * items_v2 takes currentPage and pageSize as variable references rather than fixed values; they
   * are resolved from the operation's variables of the same names, so one compiled selection
   * serves every page and the argument values tell fetched pages apart.
   */
  private val __wishlists: List<CompiledSelection> = listOf(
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
      CompiledArgument.Builder(
        name = "currentPage",
        value = CompiledVariable("currentPage")
      ).build(),
      CompiledArgument.Builder(
        name = "pageSize",
        value = CompiledVariable("pageSize")
      ).build()
    )).selections(__items_v2).build(),
    CompiledField.Builder(
      name = "updated_at",
      type = GraphQLString.type
    ).build()
  )

  /**
   * wishlists is [Wishlist]!, so a present customer always carries a list, possibly empty, and any
   * wishlist in it may be null. email is optional.
   */
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "wishlists",
      type = Wishlist.type.list().notNull()
    ).selections(__wishlists).build()
  )

  /**
   * customer is a nullable Customer, so a response with no customer still fits this shape, and
   * nothing under it is read in that case.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customer",
      type = Customer.type
    ).selections(__customer).build()
  )
}
