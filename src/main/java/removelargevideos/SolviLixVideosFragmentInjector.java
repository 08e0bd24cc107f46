package removelargevideos;

import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment;

/**
 * Hilt entry point of SolviLixVideosFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface SolviLixVideosFragmentInjector {
  void injectSolviLixVideosFragment(SolviLixVideosFragment obj);
}
