/*
 * Declares one method that injects members into a SelectCurrencyActivity instance.
 */
package com.belravex.android.v2.features.currency;

public interface SelectCurrencyActivity_GeneratedInjector {
  void injectSelectCurrencyActivity(SelectCurrencyActivity selectCurrencyActivity);
}
