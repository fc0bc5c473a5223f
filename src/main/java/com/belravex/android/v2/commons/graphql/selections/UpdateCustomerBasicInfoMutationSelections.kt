/*
 * Describes the customer profile update mutation: first and last names go in through one input
 * object. The reply is read through a non-null customer object holding the names and the email.
 */
package com.belravex.android.v2.commons.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.belravex.android.v2.commons.graphql.type.Customer
import com.belravex.android.v2.commons.graphql.type.CustomerOutput
import com.belravex.android.v2.commons.graphql.type.GraphQLString

object UpdateCustomerBasicInfoMutationSelections {
  private val __customer = listOf(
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

  /**
   * The customer object is non-null inside the nullable updateCustomer result, while each of its
   * three strings may be null.
   */
  private val __updateCustomer = listOf(
    CompiledField.Builder(
      name = "customer",
      type = Customer.type.notNull()
    ).selections(__customer).build()
  )

  /**
   * The schema input fields firstname and lastname take their values from the camel-case variables
   * firstName and lastName. When renaming either side, both spellings must be kept in step.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateCustomer",
      type = CustomerOutput.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "firstname" to CompiledVariable("firstName"),
          "lastname" to CompiledVariable("lastName")
        )
      ).build())
    ).selections(__updateCustomer).build()
  )
}
