package recovery;

import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment;

/**
 * Hilt entry point of RecoveryFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface RecoveryFragmentInjector {
  void injectRecoveryFragment(RecoveryFragment obj);
}
