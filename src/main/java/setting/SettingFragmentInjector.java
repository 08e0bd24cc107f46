package setting;

import com.example.photorecovery.ui.component.setting.view.SettingFragment;

/**
 * Hilt entry point of SettingFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface SettingFragmentInjector {
  void injectSettingFragment(SettingFragment obj);
}
