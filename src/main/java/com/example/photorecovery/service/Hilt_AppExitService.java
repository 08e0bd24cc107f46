package com.example.photorecovery.service;

import base.BaseService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import service.AppExitServiceInjector;

/**
 * Hilt base of AppExitService: injects its fields once, in onCreate before the service's own
 * onCreate body, from a service component. Concrete subclasses must be AppExitService.
 */
public abstract class Hilt_AppExitService extends BaseService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((AppExitServiceInjector) generatedComponent()).injectAppExitService((AppExitService) this);
    }
  }
}
