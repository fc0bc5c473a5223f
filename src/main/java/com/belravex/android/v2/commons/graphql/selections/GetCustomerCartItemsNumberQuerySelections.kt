/*
 * Selects the total quantity of the customer's cart. Both the cart and total_quantity are wrapped
 * in notNull(), so neither is expected to be null. The quantity is typed as a float, not an int.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.belravex.android.v2.commons.graphql.type.Cart
import com.belravex.android.v2.commons.graphql.type.GraphQLFloat

object GetCustomerCartItemsNumberQuerySelections {
  private val __customerCart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total_quantity",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customerCart",
      type = Cart.type.notNull()
    ).selections(__customerCart)
    .build()
  )
}
