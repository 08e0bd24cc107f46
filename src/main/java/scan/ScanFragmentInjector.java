package scan;

import com.example.photorecovery.ui.component.scan.fragment.ScanFragment;

/**
 * Hilt entry point of ScanFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface ScanFragmentInjector {
  void injectScanFragment(ScanFragment obj);
}
