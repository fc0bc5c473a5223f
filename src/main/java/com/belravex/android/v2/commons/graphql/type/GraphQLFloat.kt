/*
 * Maps the GraphQL Float scalar to kotlin.Float via CustomScalarType.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
