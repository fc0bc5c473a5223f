/*
 * Declares a suspending use case that maps one parameter to a Result-wrapped output.
 */
package com.belravex.android.v2.base.data.contracts

interface UseCaseContract<in I, out O> {
    suspend fun execute(param: I): Result<O>
}
