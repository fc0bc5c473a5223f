/*
 * Maps the GraphQL ID scalar to kotlin.String via CustomScalarType.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
