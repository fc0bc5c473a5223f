/*
 * Describes, as nested compiled fields, what the currency configuration query selects: a nullable
 * currency object with codes, symbols and a list of exchange rates, each with a target currency
 * and a rate. Child lists are declared before the lists that use them because object properties
 * initialize top to bottom, so otherwise __root would pick up a list that is not yet set.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.belravex.android.v2.commons.graphql.type.Currency
import com.belravex.android.v2.commons.graphql.type.ExchangeRate
import com.belravex.android.v2.commons.graphql.type.GraphQLFloat
import com.belravex.android.v2.commons.graphql.type.GraphQLString

object CurrencyConfigurationQuerySelections {
  private val __exchange_rates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currency_to",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rate",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * list() on a nullable type gives a nullable list of nullable entries, so both the code list and
   * its strings may be null.
   */
  private val __currency: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "available_currency_codes",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "base_currency_code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "base_currency_symbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "default_display_currency_code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "default_display_currency_symbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "exchange_rates",
      type = ExchangeRate.type.list()
    ).selections(__exchange_rates)
    .build()
  )

  /**
   * The only public entry point; the nested private lists are reached only through it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currency",
      type = Currency.type
    ).selections(__currency)
    .build()
  )
}
