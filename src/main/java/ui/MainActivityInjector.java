package ui;

import com.example.photorecovery.ui.MainActivity;

/**
 * Hilt entry point of MainActivity: the component that serves it implements this, and its Hilt_ base
 * calls it once to set the injected fields.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity obj);
}
