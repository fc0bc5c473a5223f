/*
 * Plain Exception subclass that carries only a message and no cause.
 */
package com.belravex.android.v2.commons.data.usecases.customer

class RemoveProductException(message: String): Exception(message)
