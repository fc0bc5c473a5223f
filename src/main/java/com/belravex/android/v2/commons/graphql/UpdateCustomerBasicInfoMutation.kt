/*
 * Describes a GraphQL mutation that sends a first and last name and reads back the customer's
 * firstname, lastname and email. The Apollo runtime takes the operation id, text and name from the
 * companion constants, writes the two variables through the variables adapter, and parses the
 * reply with the response adapter into Data, then UpdateCustomer, then Customer.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.UpdateCustomerBasicInfoMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.UpdateCustomerBasicInfoMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.UpdateCustomerBasicInfoMutationSelections

data class UpdateCustomerBasicInfoMutation(
  val firstName: String,
  val lastName: String,
) : Mutation<UpdateCustomerBasicInfoMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateCustomerBasicInfoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateCustomerBasicInfoMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belravex.android.v2.commons.graphql.type.Mutation.type
  ).selections(UpdateCustomerBasicInfoMutationSelections.__root).build()

  /**
   * updateCustomer may be null, but when present it always holds a customer, whose three fields
   * may each be null.
   */
  data class Data(
    val updateCustomer: UpdateCustomer?,
  ) : Mutation.Data

  data class UpdateCustomer(
    val customer: Customer,
  )

  data class Customer(
    val firstname: String?,
    val lastname: String?,
    val email: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "a9ca4cd11a8fbbf81c158d586adae4f38bfb99b3e946e8a3f7465ffa6017ca6a"

    /**
     * Both variables are declared String!, matching the non-null constructor parameters; the
     * backslashes keep each dollar sign literal in the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateCustomerBasicInfo(\$firstName: String!, \$lastName: String!) { updateCustomer(input: { firstname: \$firstName lastname: \$lastName } ) { customer { firstname lastname email } } }"

    const val OPERATION_NAME: String =
        "UpdateCustomerBasicInfo"
  }
}
