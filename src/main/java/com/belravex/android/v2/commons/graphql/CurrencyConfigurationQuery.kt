/*
 * Describes the currencyConfiguration GraphQL query for Apollo Kotlin, which takes no variables
 * and reads the currency block with its codes, symbols and exchange rates. Apollo sends the text
 * from document() or the id from id(), then parses the JSON response through the adapter into
 * Data, with Currency and Exchange_rate mirroring the nested selection. Every field and list
 * element is nullable, so callers must check each level.
 */
package com.belravex.android.v2.commons.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.belravex.android.v2.commons.graphql.adapter.CurrencyConfigurationQuery_ResponseAdapter
import com.belravex.android.v2.commons.graphql.selections.CurrencyConfigurationQuerySelections

class CurrencyConfigurationQuery(
	/** No parameters */
) : Query<CurrencyConfigurationQuery.Data> {
	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun id(): String = OPERATION_ID

	/**
	 * Writes nothing, since the operation declares no variables.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// No variables
	}

	override fun adapter(): Adapter<Data> = CurrencyConfigurationQuery_ResponseAdapter.Data.obj()

	/**
	 * Root is named data and typed as the schema Query type, matching the top-level key of the
	 * response.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.belravex.android.v2.commons.graphql.type.Query.type,
	)
	.selections(CurrencyConfigurationQuerySelections.__root)
	.build()

	/**
	 * Having no variables, all instances are equal, and hashCode uses only the class to stay
	 * consistent with equals.
	 */
	override fun equals(other: Any?): Boolean = other != null && other::class == this::class
	override fun hashCode(): Int = this::class.hashCode()

	data class Data(
		val currency: Currency?,
	) : Query.Data

	data class Currency(
		val available_currency_codes: List<String?>?,
		val base_currency_code: String?,
		val base_currency_symbol: String?,
		val default_display_currency_code: String?,
		val default_display_currency_symbol: String?,
		val exchange_rates: List<Exchange_rate?>?,
	)

	data class Exchange_rate(
		val currency_to: String?,
		val rate: Double?,
	)

	@Suppress("RegExpEmptyGroup", "RegExpRedundantEscape", "RegExpSimplifiable")
	companion object {
		const val OPERATION_ID: String = "253d1c7297406f29d83bb892402a72309b64e671bf40758157cf73819917fcc2"

		const val OPERATION_NAME: String = "currencyConfiguration"

		val OPERATION_DOCUMENT: String
			get() = "query currencyConfiguration { currency { available_currency_codes base_currency_code base_currency_symbol default_display_currency_code default_display_currency_symbol exchange_rates { currency_to rate } } }"
	}
}
