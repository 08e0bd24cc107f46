package splash;

import com.example.photorecovery.ui.component.splash.view.AskLanguageActivity;

/**
 * Hilt entry point of AskLanguageActivity: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface AskLanguageActivityInjector {
  void injectAskLanguageActivity(AskLanguageActivity obj);
}
