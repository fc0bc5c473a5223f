/*
 * Exception whose message embeds the list of GraphQL errors returned by an operation.
 */
package com.belravex.android.v2.base.exceptions

import com.apollographql.apollo3.api.Error

class GraphQLErrorsException(errors: List<Error>) : Exception("GraphQL Errors on operation. $errors")
