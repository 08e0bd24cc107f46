package findaudio;

import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment;

/**
 * Hilt entry point of FindAudioFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface FindAudioFragmentInjector {
  void injectFindAudioFragment(FindAudioFragment obj);
}
