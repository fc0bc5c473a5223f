/*
 * Defines the GraphQL mutation that switches the active currency, as an Apollo Kotlin Mutation
 * with one required variable. The client takes the document, id and name from here and writes
 * countryCode through the variables adapter. It decodes the reply into Data through the response
 * adapter, which must match the fields selected in the document.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.SwitchCurrencyMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.SwitchCurrencyMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.SwitchCurrencyMutationSelections

@Suppress("UNCHECKED_CAST", "DEPRECATED_IDENTITY_EQUALS", "FunctionName", "SpellCheckingInspection")
data class SwitchCurrencyMutation(
    val countryCode: String
) : Mutation<SwitchCurrencyMutation.Data> {

    companion object {
        const val OPERATION_ID = "b02a53d23ec6541c14fbd63c6e18dbd84e4da27ba07e8632645b4b6920608410"

        const val OPERATION_NAME = "SwitchCurrency"

        /**
         * Selects message, code, symbol, name and short_name; SwitchCurrency below mirrors these
         * fields one for one, each nullable.
         */
        val OPERATION_DOCUMENT =
            "mutation SwitchCurrency(${'$'}countryCode: String!) { switchCurrency(input: { currency: ${'$'}countryCode } ) { message code symbol name short_name } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        SwitchCurrencyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SwitchCurrencyMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        com.belravex.android.v2.commons.graphql.type.Mutation.type
    )
        .selections(SwitchCurrencyMutationSelections.__root)
        .build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * switchCurrency is nullable, so callers must check it before reading any of its fields.
     */
    data class Data(
        val switchCurrency: SwitchCurrency?
    ) : Mutation.Data

    data class SwitchCurrency(
        val message: String?,
        val code: String?,
        val symbol: String?,
        val name: String?,
        val short_name: String?
    )
}
