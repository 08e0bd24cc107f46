package findimage;

import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment;

/**
 * Hilt entry point of FindDocumentFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FindDocumentFragmentInjector {
  void injectFindDocumentFragment(FindDocumentFragment obj);
}
