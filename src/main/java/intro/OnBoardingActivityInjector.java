package intro;

import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity;

/**
 * Hilt entry point of OnBoardingActivity: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface OnBoardingActivityInjector {
  void injectOnBoardingActivity(OnBoardingActivity obj);
}
