package splash;

import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2;

/**
 * Hilt entry point of AskLanguageFragment2: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface AskLanguageFragment2Injector {
  void injectAskLanguageFragment2(AskLanguageFragment2 obj);
}
