package splash;

import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment;

/**
 * Hilt entry point of AskLanguageFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface AskLanguageFragmentInjector {
  void injectAskLanguageFragment(AskLanguageFragment obj);
}
