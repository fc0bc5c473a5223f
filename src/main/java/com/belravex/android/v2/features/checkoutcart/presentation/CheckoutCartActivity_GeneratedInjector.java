/*
 * Declares the method that fills the injected members of a CheckoutCartActivity instance.
 */
package com.belravex.android.v2.features.checkoutcart.presentation;

// Injector interface for com.belravex.android.v2.features.checkoutcart.presentation.CheckoutCartActivity
public interface CheckoutCartActivity_GeneratedInjector {
  void injectCheckoutCartActivity(CheckoutCartActivity arg0);
}
