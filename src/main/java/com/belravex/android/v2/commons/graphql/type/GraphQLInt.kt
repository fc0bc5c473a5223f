/*
 * Maps the GraphQL Int scalar to kotlin.Int via CustomScalarType.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
