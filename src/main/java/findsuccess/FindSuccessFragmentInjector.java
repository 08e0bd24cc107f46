package findsuccess;

import com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment;

/**
 * Hilt entry point of FindSuccessFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FindSuccessFragmentInjector {
  void injectFindSuccessFragment(FindSuccessFragment obj);
}
