package splash;

import com.example.photorecovery.ui.component.splash.view.IntroductionItemFragment;

/**
 * Hilt entry point of IntroductionItemFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface IntroductionItemFragmentInjector {
  void injectIntroductionItemFragment(IntroductionItemFragment obj);
}
