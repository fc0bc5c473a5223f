/*
 * Describes one GraphQL mutation for the Apollo Kotlin client: the three constructor values become
 * the operation's variables, and the reply is read back into Data. The client takes the id,
 * document text and name from the companion constants, calls serializeVariables to write session,
 * country and environment as JSON, then parses the response with the adapter() result. All three
 * are declared String! in the document, so none may be null.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.NotifyLogoutCustomerMutation_ResponseAdapter
import com.belravex.android.v2.commons.graphql.adapter.NotifyLogoutCustomerMutation_VariablesAdapter
import com.belravex.android.v2.commons.graphql.selections.NotifyLogoutCustomerMutationSelections
import java.io.IOException

data class NotifyLogoutCustomerMutation(
        val session: String,
        val country: String,
        val environment: String
) : Mutation<NotifyLogoutCustomerMutation.Data> {
    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Delegates to the generated variables adapter, which reads this instance's properties; an
        // IOException from the writer propagates to the caller.
        NotifyLogoutCustomerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the response adapter so it reads Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = NotifyLogoutCustomerMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
            CompiledField.Builder(name = "data", type = com.belravex.android.v2.commons.graphql.type.Mutation.type)
                    .selections(NotifyLogoutCustomerMutationSelections.__root)
                    .build()

    /**
     * Mutation query's root.
     */
    data class Data(
            val logoutCustomer: LogoutCustomer?
    ) : Mutation.Data

    /**
     * Both this object and its message are nullable, so callers must handle a reply that carries
     * neither.
     */
    data class LogoutCustomer(
            val message: String?
    )

    companion object {
        const val OPERATION_ID = "03627002f57f70fe27f77cd1a7225aafbbe5f378840c17cc376a755ac5274b81"

        val OPERATION_DOCUMENT: String
            get() = "mutation NotifyLogoutCustomer(\$session: String!, \$country: String!, " +
                    "\$environment: String!) { logoutCustomer(input: { country: \$country environment: \$environment " +
                    "session: \$session } ) { message } }"

        const val OPERATION_NAME = "NotifyLogoutCustomer"
    }
}
