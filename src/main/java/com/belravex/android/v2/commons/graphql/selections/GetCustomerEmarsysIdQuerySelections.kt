/*
 * Selects one nullable string id from the emarsys field, passing two arguments whose values come
 * from the operation's variables at run time.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.belravex.android.v2.commons.graphql.type.EmarsysOutput
import com.belravex.android.v2.commons.graphql.type.GraphQLString

object GetCustomerEmarsysIdQuerySelections {
  private val __emarsys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emarsys_id",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The argument names differ from the variable names: the country argument takes the variable
   * countryCode, while session takes session. Renaming a variable in the operation must be matched
   * here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emarsys",
      type = EmarsysOutput.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("country", CompiledVariable("countryCode")).build(),
      CompiledArgument.Builder("session", CompiledVariable("session")).build()
    ))
    .selections(__emarsys)
    .build()
  )
}
