/*
 * Exposes the root Query GraphQL object type as an Apollo ObjectType.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
