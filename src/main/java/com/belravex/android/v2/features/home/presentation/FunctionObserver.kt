package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equal when wrapping the same function, so two wrappers of one lambda compare equal and share
     * a hash.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate

    override fun hashCode(): Int =
        functionDelegate.hashCode()

    override val functionDelegate: Function<*> =
        function
}
