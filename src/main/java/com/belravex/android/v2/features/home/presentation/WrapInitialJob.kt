/*
 * Wraps job in a new lambda that simply invokes it.
 */
package com.belravex.android.v2.features.home.presentation

internal inline fun wrapInitialJob(crossinline job: () -> Unit): () -> Unit = { job() }
