package permission;

import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment;

/**
 * Hilt entry point of ManageFilePermissionFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface ManageFilePermissionFragmentInjector {
  void injectManageFilePermissionFragment(ManageFilePermissionFragment obj);
}
