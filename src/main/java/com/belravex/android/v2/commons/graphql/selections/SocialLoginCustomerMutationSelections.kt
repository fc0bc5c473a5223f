/*
 * Describes the social sign-in mutation for the Apollo runtime. Five operation variables are
 * packed into a single input object argument. The reply reads back a message, email, session and
 * numeric customer_id, all of them nullable.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.belravex.android.v2.commons.graphql.type.GraphQLInt
import com.belravex.android.v2.commons.graphql.type.GraphQLString
import com.belravex.android.v2.commons.graphql.type.SocialLoginCustomerOutput

object SocialLoginCustomerMutationSelections {
  private val __socialLoginCustomer = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "session",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "customer_id",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Every input key maps to a variable of identical name, so the operation must declare code,
   * country, environment, session and type. The session read back in the selections above is a
   * separate output field from the session passed in here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "socialLoginCustomer",
      type = SocialLoginCustomerOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "code" to CompiledVariable("code"),
          "country" to CompiledVariable("country"),
          "environment" to CompiledVariable("environment"),
          "session" to CompiledVariable("session"),
          "type" to CompiledVariable("type")
        )
      ).build())
    ).selections(__socialLoginCustomer).build()
  )
}
