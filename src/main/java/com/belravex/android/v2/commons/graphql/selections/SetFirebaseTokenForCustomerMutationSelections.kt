/*
 * Describes the mutation that stores a token for the customer: one input object is built from four
 * operation variables, and only a nullable message is read back.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.belravex.android.v2.commons.graphql.type.GraphQLString
import com.belravex.android.v2.commons.graphql.type.UpdateCustomerFirebaseTokenOutput

object SetFirebaseTokenForCustomerMutationSelections {
  private val __updateCustomerFirebaseToken = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The map keys are the schema's input field names and each value is a CompiledVariable. When the
   * operation runs, session, firebase, provider and country are all filled from variables of the
   * same names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateCustomerFirebaseToken",
      type = UpdateCustomerFirebaseTokenOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "session" to CompiledVariable("session"),
          "firebase" to CompiledVariable("firebase"),
          "provider" to CompiledVariable("provider"),
          "country" to CompiledVariable("country")
        )
      ).build())
    ).selections(__updateCustomerFirebaseToken).build()
  )
}
