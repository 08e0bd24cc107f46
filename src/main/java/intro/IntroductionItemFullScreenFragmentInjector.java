package intro;

import com.example.photorecovery.ui.component.intro.view.IntroductionItemFullScreenFragment;

/**
 * Hilt entry point of IntroductionItemFullScreenFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface IntroductionItemFullScreenFragmentInjector {
  void injectIntroductionItemFullScreenFragment(IntroductionItemFullScreenFragment obj);
}
