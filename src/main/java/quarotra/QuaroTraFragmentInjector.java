package quarotra;

import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment;

/**
 * Hilt entry point of QuaroTraFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface QuaroTraFragmentInjector {
  void injectQuaroTraFragment(QuaroTraFragment obj);
}
