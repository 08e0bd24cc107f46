package splash;

import com.example.photorecovery.ui.component.splash.view.SplashActivity;

/**
 * Hilt entry point of SplashActivity: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity obj);
}
