package com.belravex.android.v2.features.home.presentation

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to a function; equal to any other adapter wrapping an equal function
internal class FunctionObserver<T>(private val function : (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T?) {
        function(t)
    }

    /**
     * Equality goes by the wrapped function, so removeObserver given a fresh wrapper of the same
     * function matches the registered one.
     */
    override fun equals(o : Any?): Boolean {
        return o is Observer<*> && o is FunctionAdapter && getFunctionDelegate() == o.getFunctionDelegate()
    }

    override fun getFunctionDelegate() : Function<*> = function

    /**
     * Hashes the same delegate that equals compares, keeping both consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
