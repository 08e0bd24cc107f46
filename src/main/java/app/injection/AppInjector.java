/*
 * Contract the application component meets so BaseApplication can fill App.
 */
package app.injection;

import com.example.photorecovery.App;

public interface AppInjector {
  public void inject(App app);

}
