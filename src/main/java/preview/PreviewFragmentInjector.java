package preview;

import com.example.photorecovery.ui.component.preview.view.PreviewFragment;

/**
 * Hilt entry point of PreviewFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface PreviewFragmentInjector {
  void injectPreviewFragment(PreviewFragment obj);
}
