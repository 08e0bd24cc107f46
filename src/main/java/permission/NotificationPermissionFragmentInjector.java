package permission;

import com.example.photorecovery.ui.component.permission.NotificationPermissionFragment;

/**
 * Hilt entry point of NotificationPermissionFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface NotificationPermissionFragmentInjector {
  void injectNotificationPermissionFragment(NotificationPermissionFragment obj);
}
