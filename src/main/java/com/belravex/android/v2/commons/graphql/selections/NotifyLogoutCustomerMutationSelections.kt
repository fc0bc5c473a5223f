/*
 * Describes, as Apollo compiled selections, the logoutCustomer mutation. It passes one input
 * object built from the country, environment and session variables and reads back only an optional
 * message.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.belravex.android.v2.commons.graphql.type.GraphQLString
import com.belravex.android.v2.commons.graphql.type.LogoutCustomerOutput

object NotifyLogoutCustomerMutationSelections {
  private val __logoutCustomer = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The input argument is an object literal whose three fields each map to an operation variable
   * of the same name. All three variables must be supplied.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "logoutCustomer",
      type = LogoutCustomerOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", mapOf("country" to CompiledVariable("country"),
          "environment" to CompiledVariable("environment"), "session" to
          CompiledVariable("session"))).build()
    )).selections(__logoutCustomer).build()
  )
}
