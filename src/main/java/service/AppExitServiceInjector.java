package service;

import com.example.photorecovery.service.AppExitService;

/**
 * Hilt entry point of AppExitService: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface AppExitServiceInjector {
  void injectAppExitService(AppExitService obj);
}
