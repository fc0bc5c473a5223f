package com.belravex.android;

public interface BelraVexApp_GeneratedInjector {
  /**
   * This receives the BelraVexApp instance whose fields get injected.
   */
  void injectBelraVexApp(BelraVexApp belraVexApp);
}
