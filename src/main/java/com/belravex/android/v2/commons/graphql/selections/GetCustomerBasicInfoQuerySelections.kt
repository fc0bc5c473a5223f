/*
 * Lists the fields the basic customer info query selects: a nullable customer object with nullable
 * first name, last name and email strings. __customer is declared before __root so that it is
 * already initialized when __root is built.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.belravex.android.v2.commons.graphql.type.Customer
import com.belravex.android.v2.commons.graphql.type.GraphQLString

object GetCustomerBasicInfoQuerySelections {
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customer",
      type = Customer.type
    ).selections(__customer)
    .build()
  )
}
