/*
 * Describes a variable-free GraphQL query that asks for the current customer's cart and reads its
 * total_quantity. The Apollo runtime sends the operation using document(), name() and id(), and
 * uses adapter() to parse the JSON reply into Data with a nested CustomerCart. rootField() builds
 * the compiled selection tree for the data root from the generated selections.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerCartItemsNumberQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.selections.GetCustomerCartItemsNumberQuerySelections

public class GetCustomerCartItemsNumberQuery : Query<GetCustomerCartItemsNumberQuery.Data> {
  /**
   * The query holds no state, so any two instances of the same class are equal, and hashCode
   * matches that rule.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The document declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetCustomerCartItemsNumberQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.belravex.android.v2.commons.graphql.type.Query.type
    ).selections(GetCustomerCartItemsNumberQuerySelections.__root).build()
  }

  public data class Data(
    public val customerCart: CustomerCart,
  ) : Query.Data

  /**
   * total_quantity is typed Double, so a count of 3 arrives as 3.0, and a caller wanting an
   * integer must convert it.
   */
  public data class CustomerCart(
    public val total_quantity: Double,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "fce9c1d2e6f6a708ef2196e2560c6361e049821498b3bec1027257271a552569"

    public val OPERATION_DOCUMENT: String
      get() = "query GetCustomerCartItemsNumber { customerCart { total_quantity } }"

    public const val OPERATION_NAME: String = "GetCustomerCartItemsNumber"
  }
}
