package app.injection;

import A2.G_2;

import B6.N_2;
import B6.v_2;

import builders.ViewModelComponentBuilder;

import com.example.photorecovery.data.AppDatabase;
import com.example.photorecovery.ui.MainActivity;
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity;
import com.example.photorecovery.ui.component.splash.view.AskLanguageActivity;
import com.example.photorecovery.ui.component.splash.view.PermissionActivity;
import com.example.photorecovery.ui.component.splash.view.SplashActivity;

/**
 * Activity-scoped component. Every value it injects comes from the app component's providers, and
 * the session component is only passed on to child builders.
 */
public final class ActivityComponent extends ComponentBase {
  public final SessionComponent sessionComponent;

  public final AppComponent parent;

  /**
   * Alias for this, passed to FragmentComponentBuilder so fragments can reach this activity
   * component.
   */
  public final ActivityComponent instance = this;

  public ActivityComponent(AppComponent parent,
      SessionComponent sessionComponent) {
    this.parent = parent;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public final FragmentComponentBuilder g() {
    return new FragmentComponentBuilder(parent, sessionComponent, instance);
  }

  @Override
  public final void injectOnBoardingActivity(OnBoardingActivity obj) {
    AppDatabase database = parent.appDatabaseProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
  }

  @Override
  public final void injectAskLanguageActivity(AskLanguageActivity obj) {
    AppDatabase database = parent.appDatabaseProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
  }

  @Override
  public final void injectPermissionActivity(PermissionActivity obj) {
    AppDatabase database = parent.appDatabaseProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
  }

  @Override
  public final void injectSplashActivity(SplashActivity obj) {
    AppDatabase database = parent.appDatabaseProvider.get();
    // SplashActivity is the only activity that also receives adHelper.
    obj.adHelper = parent.adHelperProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
  }

  @Override
  public final void injectMainActivity(MainActivity obj) {
    AppDatabase database = parent.appDatabaseProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
  }

  public static final class Constants {
    public static final int DEFAULT_VALUE = 0;
  }

  @Override
  public final C9.a_2.c_2 a() {
    // 19 equals the number of keys put below; keep the two in step when keys are added or removed.
    G_2.k(19, "expectedSize");
    v_2.a_2 builder = new v_2.a_2<>(19);
    Boolean enabled = Boolean.TRUE;
    // Every key maps to TRUE; only the key set is wrapped in H9.b_2 and passed on.
    builder.b("H4.a", enabled);
    builder.b("D4.u", enabled);
    builder.b("g4.d", enabled);
    builder.b("g4.o", enabled);
    builder.b("d4.h", enabled);
    builder.b("g4.z", enabled);
    builder.b("k4.d", enabled);
    builder.b("m4.a", enabled);
    builder.b("U3.h", enabled);
    builder.b("o4.a", enabled);
    builder.b("H4.b", enabled);
    builder.b("s4.a", enabled);
    builder.b("v4.c", enabled);
    builder.b("x4.b", enabled);
    builder.b("z4.d", enabled);
    builder.b("B4.a", enabled);
    builder.b("E4.a", enabled);
    builder.b("H4.c", enabled);
    builder.b("H4.d", enabled);
    N_2 viewModelKeys = builder.a();
    H9.b_2 keySet = new H9.b_2<>(viewModelKeys);
    // Built from the app and session components, not from this activity component.
    ViewModelComponentBuilder viewModelComponentBuilder =
        new ViewModelComponentBuilder(parent, sessionComponent);
    // Each call builds a new key set and a new builder.
    return new C9.a_2.c_2(keySet, viewModelComponentBuilder);
  }
}
