/*
 * Service-level component for AppExitService: its one inject method sets the service's
 * localStorage from the provider of the SingletonComponent given at construction.
 */
package app.injection;

import com.example.photorecovery.service.AppExitService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import service.AppExitServiceInjector;

public final class AppExitInjector implements AppExitServiceInjector, GeneratedComponent, ServiceComponent {
  public final SingletonComponent parent;

  public AppExitInjector(SingletonComponent parent) {
    this.parent = parent;
  }

  @Override
  public final void injectAppExitService(AppExitService obj) {
    obj.localStorage = parent.localStorageProvider.get();
  }
}
