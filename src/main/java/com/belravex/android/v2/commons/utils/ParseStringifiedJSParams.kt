/*
 * Splits a string on "||" and drops only the trailing empty pieces, so "a||||b||" gives ["a", "",
 * "b"] and an all-empty input gives an empty array.
 */
package com.belravex.android.v2.commons.utils

class ParseStringifiedJSParams {
    companion object {
        fun toTypedArray(string: String): Array<String> = string
            .split("(\\|\\|)".toRegex())
            .let { list ->
                list.indexOfLast { it.isNotEmpty() }
                    .let { lastNonEmptyIndex ->
                        list.subList(0, lastNonEmptyIndex + 1)
                    }
            }.toTypedArray()
    }
}
