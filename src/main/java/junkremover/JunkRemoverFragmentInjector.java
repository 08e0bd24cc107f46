package junkremover;

import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment;

/**
 * Hilt entry point of JunkRemoverFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface JunkRemoverFragmentInjector {
  void injectJunkRemoverFragment(JunkRemoverFragment obj);
}
