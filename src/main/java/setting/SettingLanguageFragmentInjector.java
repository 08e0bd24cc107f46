package setting;

import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment;

/**
 * Hilt entry point of SettingLanguageFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface SettingLanguageFragmentInjector {
  void injectSettingLanguageFragment(SettingLanguageFragment obj);
}
