package home;

import com.example.photorecovery.ui.component.home.fragment.HomeFragment;

/**
 * Hilt entry point of HomeFragment: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment obj);
}
