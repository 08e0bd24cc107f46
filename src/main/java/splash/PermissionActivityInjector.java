package splash;

import com.example.photorecovery.ui.component.splash.view.PermissionActivity;

/**
 * Hilt entry point of PermissionActivity: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface PermissionActivityInjector {
  void injectPermissionActivity(PermissionActivity obj);
}
