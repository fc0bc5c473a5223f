/*
 * Declares one method that injects members into an EmbeddedBrowserActivity instance.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation;

public interface EmbeddedBrowserActivity_GeneratedInjector {
  void injectEmbeddedBrowserActivity(EmbeddedBrowserActivity embeddedBrowserActivity);
}
