/*
 * Describes one GraphQL mutation, as an Apollo Kotlin Mutation, that sends a social-login type and
 * code with environment and session and gets back customer details. The client takes the document,
 * id and name from here. The variables adapter writes this object's properties as JSON variables,
 * and the response adapter decodes the reply into Data.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.SocialLoginCustomerMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.SocialLoginCustomerMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.SocialLoginCustomerMutationSelections

@Suppress("UNCHECKED_CAST", "DEPRECATED_IDENTITY_EQUALS", "FunctionName", "SpellCheckingInspection")
data class SocialLoginCustomerMutation(
    val type: String,
    val code: String,
    val country: Optional<String?> = Optional.Absent,
    val environment: String,
    val session: String
) : Mutation<SocialLoginCustomerMutation.Data> {

    companion object {
        const val OPERATION_ID = "1aa1b135866841aa3f8eeaefc9d827b23cdc611da0dbdd249c83d37fb08fa662"

        const val OPERATION_NAME = "SocialLoginCustomer"

        /**
         * The selected fields (message, email, session and customer_id) must stay in step with
         * SocialLoginCustomer below and with the response adapter and selections object, which
         * decode the same fields.
         */
        val OPERATION_DOCUMENT =
            "mutation SocialLoginCustomer(${'$'}type: String!, ${'$'}code: String!, ${'$'}country: String, ${'$'}environment: String!, ${'$'}session: String!) { socialLoginCustomer(input: { code: ${'$'}code country: ${'$'}country environment: ${'$'}environment session: ${'$'}session type: ${'$'}type } ) { message email session customer_id } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        SocialLoginCustomerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SocialLoginCustomerMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the selection tree at the schema's Mutation type under the key data, using the field
     * selections from SocialLoginCustomerMutationSelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        com.belravex.android.v2.commons.graphql.type.Mutation.type
    )
        .selections(SocialLoginCustomerMutationSelections.__root)
        .build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The single field is nullable, as is every field of SocialLoginCustomer, so callers must
     * handle null at both levels.
     */
    data class Data(
        val socialLoginCustomer: SocialLoginCustomer?
    ) : Mutation.Data

    data class SocialLoginCustomer(
        val message: String?,
        val email: String?,
        val session: String?,
        val customer_id: Int?
    )
}
