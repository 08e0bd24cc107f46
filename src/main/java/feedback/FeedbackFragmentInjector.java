package feedback;

import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment;

/**
 * Hilt entry point of FeedbackFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FeedbackFragmentInjector {
  void injectFeedbackFragment(FeedbackFragment obj);
}
