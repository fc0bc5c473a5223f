/*
 * Lets code that cannot suspend call a suspend function by passing it a Continuation that forwards
 * the outcome to a plain callback.
 */
package com.belravex.android.v2.base.compatibility

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CoroutineCallback<RESULT> {
    fun onComplete(result: RESULT?, error: Throwable?)

    companion object {
        @JvmOverloads
        fun <RESULT> call(
                callback: CoroutineCallback<RESULT>,
                dispatcher: CoroutineDispatcher = Dispatchers.Default
        ): Continuation<RESULT> {
            return object : Continuation<RESULT> {
                override val context: CoroutineContext = dispatcher

                override fun resumeWith(result: Result<RESULT>) {
                    // Success gives a null error and failure a null result; a successful null
                    // result gives both as null.
                    callback.onComplete(result.getOrNull(), result.exceptionOrNull())
                }
            }
        }
    }
}
