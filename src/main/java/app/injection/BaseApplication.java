/*
 * Application base that creates the SingletonComponent through ApplicationComponentManager and
 * injects App once, before the platform's onCreate work runs. The supplier wraps this application
 * in an ApplicationContextModule, so the component's context is the application itself.
 */
package app.injection;

import android.app.Application;

import com.example.photorecovery.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  public boolean injected = false;
  public final ApplicationComponentManager injector = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new SingletonComponent(new ApplicationContextModule(BaseApplication.this));
    }
  });

  @Override
  public final Object generatedComponent() {
    return injector.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag is set before inject, so a throw inside inject is not retried on a later onCreate.
    // The cast to App fails unless the running class is App, and the component must implement
    // AppInjector.
    if (!injected) {
      injected = true;
      ((AppInjector) injector.generatedComponent()).inject((App) this);
    }
    super.onCreate();
  }

}
