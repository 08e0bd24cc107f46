package findimage;

import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment;

/**
 * Hilt entry point of FindImageFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FindImageFragmentInjector {
  void injectFindImageFragment(FindImageFragment obj);
}
