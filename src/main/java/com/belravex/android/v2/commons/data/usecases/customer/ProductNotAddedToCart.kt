/*
 * An exception with no message or cause, for a product that was not added to the cart.
 */
package com.belravex.android.v2.commons.data.usecases.customer

class ProductNotAddedToCart : Exception() {
}
