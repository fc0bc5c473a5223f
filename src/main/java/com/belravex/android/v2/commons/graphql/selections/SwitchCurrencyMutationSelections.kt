/*
 * Describes the currency switching mutation: an input object with a single currency field goes in,
 * and five nullable strings describing the resulting currency come back.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.belravex.android.v2.commons.graphql.type.GraphQLString
import com.belravex.android.v2.commons.graphql.type.SwitchCurrencyOutput

object SwitchCurrencyMutationSelections {
  private val __switchCurrency = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "symbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "short_name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The input field currency is filled from the variable named countryCode, so whatever the caller
   * passes under that name is sent as the currency. The code field in the selections is a returned
   * value, separate from this argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "switchCurrency",
      type = SwitchCurrencyOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "currency" to CompiledVariable("countryCode")
        )
      ).build())
    ).selections(__switchCurrency).build()
  )
}
