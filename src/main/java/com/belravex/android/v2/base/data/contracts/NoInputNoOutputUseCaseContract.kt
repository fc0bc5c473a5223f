/*
 * Declares a suspending use case that takes no parameter and returns nothing.
 */
package com.belravex.android.v2.base.data.contracts

interface NoInputNoOutputUseCaseContract {
    suspend fun execute()
}
