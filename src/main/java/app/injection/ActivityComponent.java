/*
 * Activity-level component: it fills activity fields from providers held by the
 * SingletonComponent, hands out fragment component builders, and builds the view-model factory.
 * Each inject method takes its values from parent; only SplashActivity also gets accountIdManager.
 * The SessionComponent given at construction is passed on unchanged to fragment and view-model
 * builders, so everything built from one activity component shares that session. Its fields never
 * change after construction, and each builder or factory call makes new objects.
 */
package app.injection;

import builders.ViewModelComponentBuilder;

import com.google.common.collect.ImmutableMap;

import com.example.photorecovery.data.AppDatabase;
import com.example.photorecovery.ui.MainActivity;
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity;
import com.example.photorecovery.ui.component.splash.view.AskLanguageActivity;
import com.example.photorecovery.ui.component.splash.view.PermissionActivity;
import com.example.photorecovery.ui.component.splash.view.SplashActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

public final class ActivityComponent extends ComponentBase {
  /**
   * Used only to pass on to fragment and view-model builders.
   */
  public final SessionComponent sessionComponent;

  /**
   * Holds every provider the inject methods read.
   */
  public final SingletonComponent parent;

  /**
   * Always this; passed to FragmentComponentBuilder so fragment components can reach back to this
   * activity component.
   */
  public final ActivityComponent instance = this;

  public ActivityComponent(SingletonComponent parent,
      SessionComponent sessionComponent) {
    this.parent = parent;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // A new builder on each call, carrying the same parent, session and activity component.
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
    // SplashActivity is the only activity that also receives the ad helper (accountIdManager).
    obj.accountIdManager = parent.adHelperProvider.get();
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
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // 16 equals the number of keys put below; keep the two in step when keys are added or removed.
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(16);
    Boolean enabled = Boolean.TRUE;
    // Every key maps to TRUE; only the key set (the view models' class names) is passed on.
    builder.put("app.viewmodel.AdViewModel", enabled);
    builder.put("ads2.AppBaseFragment", enabled);
    builder.put("app.scan.duplicate.DuplicateImageViewModel", enabled);
    builder.put("app.recovery.find.FindImageViewModel", enabled);
    builder.put("app.solvilix.SolviLixVideosViewModel", enabled);
    builder.put("app.viewmodel.RecoveryViewModel", enabled);
    builder.put("app.home.base.BaseHolder", enabled);
    builder.put("app.feedback.upload.DefaultBaseHolder", enabled);
    builder.put("app.viewmodel.MainViewModel", enabled);
    builder.put("quarotra.viewmodel.QuaroTraViewModel", enabled);
    builder.put("app.viewmodel.ScanViewModel", enabled);
    builder.put("findvideo.viewmodel.FindVideoViewModel", enabled);
    builder.put("app.recovery.find.FindAudioViewModel", enabled);
    builder.put("app.recovery.find.FindDocumentViewModel", enabled);
    // buildOrThrow throws IllegalArgumentException if any class name was put twice, so each name
    // must appear once. The expected size only presizes the builder and does not limit how many
    // keys it accepts.
    ImmutableMap<String, Boolean> viewModelKeys = builder.buildOrThrow();
    Set<String> keySet = viewModelKeys.keySet();
    // The view-model builder gets the same parent and session as the fragment builders, so view
    // models sit in the same session.
    ViewModelComponentBuilder viewModelComponentBuilder =
        new ViewModelComponentBuilder(parent, sessionComponent);
    // Each call returns a new factory over a new key set and a new builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder);
  }
}
