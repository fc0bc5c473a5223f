/*
 * Describes the fields of the full customer info query as a three-level tree: the customer, its
 * list of addresses, and each address's region. Every field is nullable, including the addresses
 * list and each address's street list. The lists are declared innermost first, __region, then
 * __addresses, then __customer, then __root, because each is read while the next is built during
 * object initialization.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.belravex.android.v2.commons.graphql.type.CountryCodeEnum
import com.belravex.android.v2.commons.graphql.type.Customer
import com.belravex.android.v2.commons.graphql.type.CustomerAddress
import com.belravex.android.v2.commons.graphql.type.CustomerAddressRegion
import com.belravex.android.v2.commons.graphql.type.GraphQLInt
import com.belravex.android.v2.commons.graphql.type.GraphQLString

object GetCustomerInfoQuerySelections {
  private val __region: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "region_code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "region",
      type = GraphQLString.type
    ).build()
  )

  /**
   * street is a list of strings, so one address can carry several street lines. country_code uses
   * an enum type rather than a string.
   */
  private val __addresses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "street",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "region",
      type = CustomerAddressRegion.type
    ).selections(__region)
    .build(),
    CompiledField.Builder(
      name = "postcode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country_code",
      type = CountryCodeEnum.type
    ).build(),
    CompiledField.Builder(
      name = "telephone",
      type = GraphQLString.type
    ).build()
  )

  /**
   * date_of_birth, default_billing and default_shipping are selected as plain strings, and gender
   * is selected as an Int.
   */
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
    ).build(),
    CompiledField.Builder(
      name = "date_of_birth",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "default_billing",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "default_shipping",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gender",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "addresses",
      type = CustomerAddress.type.list()
    ).selections(__addresses)
    .build()
  )

  /**
   * This uses the same root field name and type as the basic info query but a larger
   * sub-selection. The two are kept as separate objects, so a change to one does not affect the
   * other.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customer",
      type = Customer.type
    ).selections(__customer)
    .build()
  )
}
