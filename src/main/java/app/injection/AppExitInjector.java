package app.injection;

import com.example.photorecovery.service.AppExitService;

import service.AppExitServiceInjector;

/**
 * Service injector outside the fragment and activity hierarchy; it reaches the app component
 * directly.
 */
public final class AppExitInjector implements AppExitServiceInjector, G9.a_2 {
  public final AppComponent parent;

  public AppExitInjector(AppComponent parent) {
    this.parent = parent;
  }

  @Override
  public final void injectAppExitService(AppExitService obj) {
    // AppExitService receives only localStorage.
    obj.localStorage = parent.localStorageProvider.get();
  }
}
