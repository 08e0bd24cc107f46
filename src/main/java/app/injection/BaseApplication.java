package app.injection;

import android.app.Application;

import com.example.photorecovery.App;

public abstract class BaseApplication extends Application implements G9.b_2 {

  public boolean injected = false;
  public final D9.d_2 injector = new D9.d_2(new Object() { });

  @Override
  public final Object f() {
    return injector.f();
  }

  @Override
  public void onCreate() {
    // The flag makes injection run at most once per instance, and fields are set before
    // super.onCreate.
    if (!injected) {
      injected = true;
      ((AppInjector) injector.f()).inject((App) this);
    }
    super.onCreate();
  }

}
