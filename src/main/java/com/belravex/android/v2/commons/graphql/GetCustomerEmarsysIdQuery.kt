/*
 * Describes a GraphQL query that sends a session and a country code and reads back a single
 * nullable id field. Being a data class, two instances are equal only when both session and
 * countryCode match. serializeVariables hands the two strings to the generated variables adapter.
 * adapter() parses the reply into Data, whose nested object and id may each be absent.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerEmarsysIdQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerEmarsysIdQuery_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.GetCustomerEmarsysIdQuerySelections

public data class GetCustomerEmarsysIdQuery(
  public val session: String,
  public val countryCode: String,
) : Query<GetCustomerEmarsysIdQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes session and countryCode under the names declared in the
    // document, where countryCode is passed to the server argument named country.
    GetCustomerEmarsysIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetCustomerEmarsysIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.belravex.android.v2.commons.graphql.type.Query.type
    ).selections(GetCustomerEmarsysIdQuerySelections.__root).build()
  }

  /**
   * Both the wrapper object and its id are nullable, so callers must handle a missing object and
   * an object whose id is null as separate cases.
   */
  public data class Data(
    public val emarsys: Emarsys?,
  ) : Query.Data

  public data class Emarsys(
    public val emarsys_id: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "cf16ddccbfe17f7aed85efac2fe1235ea0bc7a0eaea1dac25968133de1fc6ac9"

    /**
     * The ${'$'} sequences put a literal dollar sign into the string, so the GraphQL variable
     * markers are not read as Kotlin string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "query GetCustomerEmarsysId(${'$'}session: String!, ${'$'}countryCode: String!) { emarsys(session: ${'$'}session, country: ${'$'}countryCode) { emarsys_id } }"

    public const val OPERATION_NAME: String = "GetCustomerEmarsysId"
  }
}
