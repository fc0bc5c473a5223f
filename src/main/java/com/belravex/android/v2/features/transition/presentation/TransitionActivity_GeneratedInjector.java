/*
 * Declares one method that injects members into a TransitionActivity.
 */
package com.belravex.android.v2.features.transition.presentation;

public interface TransitionActivity_GeneratedInjector {
  void injectTransitionActivity(TransitionActivity transitionActivity);
}
