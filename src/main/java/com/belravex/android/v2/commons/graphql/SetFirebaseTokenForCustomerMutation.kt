/*
 * Describes a GraphQL mutation for the Apollo Kotlin client that sends four strings, session,
 * firebase, provider and country, and reads back an optional message. The client takes the
 * identifier, document text and name from the companion constants, writes the variables through
 * serializeVariables, and parses the reply into Data with the adapter() result. Each variable is
 * declared String! in the document, so all four must be non-null.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.SetFirebaseTokenForCustomerMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.SetFirebaseTokenForCustomerMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.SetFirebaseTokenForCustomerMutationSelections
import java.io.IOException

data class SetFirebaseTokenForCustomerMutation(
        val session: String,
        val firebase: String,
        val provider: String,
        val country: String
) : Mutation<SetFirebaseTokenForCustomerMutation.Data> {
    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SetFirebaseTokenForCustomerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SetFirebaseTokenForCustomerMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the compiled field tree at a field named data, typed as the schema's Mutation type, so
     * Apollo can walk the response fields, for instance when normalizing them into a cache.
     */
    override fun rootField(): CompiledField =
            CompiledField.Builder(name = "data", type = com.belravex.android.v2.commons.graphql.type.Mutation.type)
                    .selections(SetFirebaseTokenForCustomerMutationSelections.__root)
                    .build()

    /**
     * Mutation query's root.
     */
    data class Data(
            val updateCustomerFirebaseToken: UpdateCustomerFirebaseToken?
    ) : Mutation.Data

    /**
     * The message stays null when the server omits it, and Data.updateCustomerFirebaseToken can
     * itself be null.
     */
    data class UpdateCustomerFirebaseToken(
            val message: String?
    )

    companion object {
        const val OPERATION_ID = "24ca987212064f551f0685963eb644a77566b2b29a1362c55e79ac88a77d71cd"

        /**
         * The document is a getter, not a const, so the concatenated text is rebuilt on each
         * access. Its $session, $firebase, $provider and $country names must match what the
         * variables adapter writes.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation SetFirebaseTokenForCustomer(\$session: String!, " +
                    "\$firebase: String!, \$provider: String!, \$country: String!) { " +
                    "updateCustomerFirebaseToken(input: { session: \$session firebase: \$firebase provider: \$provider " +
                    "country: \$country } ) { message } }"

        const val OPERATION_NAME = "SetFirebaseTokenForCustomer"
    }
}
