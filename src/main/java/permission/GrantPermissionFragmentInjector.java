package permission;

import com.example.photorecovery.ui.component.permission.GrantPermissionFragment;

/**
 * Hilt entry point of GrantPermissionFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface GrantPermissionFragmentInjector {
  void injectGrantPermissionFragment(GrantPermissionFragment obj);
}
