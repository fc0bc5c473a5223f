/*
 * Hilt entry point, installed in the service component, that exposes the method used to inject the
 * fields of BelraVexFirebaseMessagingService.
 */
package com.belravex.android.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = BelraVexFirebaseMessagingService.class

)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface BelraVexFirebaseMessagingService_GeneratedInjector 
{

  void injectBelraVexFirebaseMessagingService(BelraVexFirebaseMessagingService belraVexFirebaseMessagingService);
}
