package findduplicateimage;

import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment;

/**
 * Hilt entry point of FindDuplicateImageFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FindDuplicateImageFragmentInjector {
  void injectFindDuplicateImageFragment(FindDuplicateImageFragment obj);
}
