package com.belravex.android.v2.commons.data.usecases.customer

/**
 * Thrown when a product is queried and its not found.
 *
 */
class ProductNotFoundException(message: String) : Exception(message)
