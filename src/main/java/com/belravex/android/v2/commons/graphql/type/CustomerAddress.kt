/*
 * Exposes the CustomerAddress GraphQL object type as a shared Apollo ObjectType.
 */
package com.belravex.android.v2.commons.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CustomerAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomerAddress").build()
  }
}
