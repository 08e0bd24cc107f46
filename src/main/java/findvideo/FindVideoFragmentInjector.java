package findvideo;

import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment;

/**
 * Hilt entry point of FindVideoFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FindVideoFragmentInjector {
  void injectFindVideoFragment(FindVideoFragment obj);
}
