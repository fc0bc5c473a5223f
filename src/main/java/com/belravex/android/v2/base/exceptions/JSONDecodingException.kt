/*
 * Enumerates JSON decoding failures, each turned into a message and an IllegalArgumentException;
 * withField stores the field name that the message then embeds.
 */
package com.belravex.android.v2.base.exceptions

enum class JSONDecodingException(var field: String?) {
    MalformattedInput(field = null),
    MissingRequiredField(field = null),
    InvalidRequieredField(field= null);

    fun toException(): Throwable {
        return IllegalArgumentException(message())
    }

    fun message(): String {
        return when (this) {
            MalformattedInput -> { "String does not map to CountryConfig" }
            // Prints "null" for the field unless withField was called before the message was
            // built.
            MissingRequiredField -> { "Missing required field '${field}'" }
            InvalidRequieredField -> { "Invalid value for required field '${field}'"}
        }
    }

    fun withField(field: String): JSONDecodingException {
        // Entries are single shared instances, so this value stays set for every later use of the
        // entry.
        this.field = field
        return this
    }
}
