/*
 * Describes the GetCustomerBasicInfo GraphQL query for Apollo Kotlin, which takes no variables and
 * reads firstname, lastname and email of the customer field. Apollo sends document() or id(), and
 * parses the response through the adapter into Data holding a nullable Customer.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.GetCustomerBasicInfoQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.selections.GetCustomerBasicInfoQuerySelections

class GetCustomerBasicInfoQuery(
	/** No parameters */
) : Query<GetCustomerBasicInfoQuery.Data> {
	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun id(): String = OPERATION_ID

	/**
	 * Writes nothing because the query declares no variables.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// No variables
	}

	override fun adapter(): Adapter<Data> = GetCustomerBasicInfoQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.belravex.android.v2.commons.graphql.type.Query.type,
	)
	.selections(GetCustomerBasicInfoQuerySelections.__root)
	.build()

	/**
	 * All instances are equal since there are no variables; hashCode depends only on the class,
	 * matching equals.
	 */
	override fun equals(other: Any?): Boolean = other != null && other::class == this::class
	override fun hashCode(): Int = this::class.hashCode()

	data class Data(
		val customer: Customer?,
	) : Query.Data

	/**
	 * Each name and email field is nullable on its own, so a Customer may exist with any of them
	 * null.
	 */
	data class Customer(
		val firstname: String?,
		val lastname: String?,
		val email: String?,
	)

	@Suppress("RegExpEmptyGroup", "RegExpRedundantEscape", "RegExpSimplifiable")
	companion object {
		const val OPERATION_ID: String = "ba12b7ed59d4f289e301e69903cf7b7766fbcebe094a6305cf979e6b1547abbb"

		const val OPERATION_NAME: String = "GetCustomerBasicInfo"

		val OPERATION_DOCUMENT: String
			get() = "query GetCustomerBasicInfo { customer { firstname lastname email } }"
	}
}
