/*
 * Declares a suspending use case that consumes one parameter and returns nothing.
 */
package com.belravex.android.v2.base.data.contracts

interface NoOutputUseCaseContract<in I> {
    suspend fun execute(param: I)
}
