/*
 * Declares a suspending use case that takes no parameter and wraps its output in a Result.
 */
package com.belravex.android.v2.base.data.contracts

interface NoInputUseCaseContract<out O> {
    suspend fun execute(): Result<O>
}
