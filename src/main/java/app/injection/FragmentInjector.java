/*
 * Fills the appSettings, localStorage and sessionStore fields of each of the twenty-three fragment
 * types it handles. Every value comes from a provider on the SingletonComponent, always read in
 * that order. The ActivityComponent is held only so that view-model factory requests go up to it;
 * no field value comes from it. The inject methods read nothing from the fragment and change no
 * state here, so a fragment injected again just gets fresh provider results.
 */
package app.injection;

import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment;
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment;
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment;
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment;
import com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment;
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment;
import com.example.photorecovery.ui.component.home.fragment.HomeFragment;
import com.example.photorecovery.ui.component.intro.view.IntroductionItemFullScreenFragment;
import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment;
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment;
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment;
import com.example.photorecovery.ui.component.permission.NotificationPermissionFragment;
import com.example.photorecovery.ui.component.preview.view.PreviewFragment;
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment;
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment;
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment;
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment;
import com.example.photorecovery.ui.component.setting.view.SettingFragment;
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment;
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment;
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment;
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2;
import com.example.photorecovery.ui.component.splash.view.IntroductionItemFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentInjector extends FragmentComponentBase {
  /**
   * Read only by getHiltInternalFactoryFactory, so fragments get view models through the activity
   * component they were built under.
   */
  public final ActivityComponent activityComponent;

  /**
   * Only source of injected values; its three providers are read on every inject call.
   */
  public final SingletonComponent parent;

  /**
   * parent must be the same SingletonComponent that built activityComponent, so fragments and their
   * activity receive values from the same providers.
   */
  public FragmentInjector(SingletonComponent parent,
      ActivityComponent activityComponent) {
    // Neither argument is checked: a null parent fails at the first inject call, and a null
    // activityComponent fails at the first view-model factory request.
    this.parent = parent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void injectFeedbackFragment(FeedbackFragment obj) {
    // Each field takes its own provider call. Whether fragments share one instance depends on the
    // provider in SingletonComponent, not on this class.
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * If a provider throws, the fields already assigned stay set and the later ones keep their old
   * values; nothing is rolled back.
   */
  @Override
  public final void injectGrantPermissionFragment(GrantPermissionFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * Injected exactly like AskLanguageFragment2 below; the two methods share no code, so a change
   * to one is not seen by the other.
   */
  @Override
  public final void injectAskLanguageFragment(AskLanguageFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectIntroductionItemFragment(IntroductionItemFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectQuaroTraFragment(QuaroTraFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectPreviewFragment(PreviewFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * A fragment type that needs another field needs a provider on SingletonComponent and an
   * assignment added in its own method here.
   */
  @Override
  public final void injectHomeFragment(HomeFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectAskLanguageFragment2(AskLanguageFragment2 obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectRecoveryFragment(RecoveryFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectSettingLanguageFragment(SettingLanguageFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectManageFilePermissionFragment(ManageFilePermissionFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * Same body as injectFindDocumentFragment; each fragment type has its own method, even where
   * types share a package.
   */
  @Override
  public final void injectFindImageFragment(FindImageFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectJunkRemoverFragment(JunkRemoverFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * The order is fixed: appSettings, then localStorage, then sessionStore. A provider that relies
   * on another having run first depends on that order.
   */
  @Override
  public final void injectNotificationPermissionFragment(NotificationPermissionFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectFindAudioFragment(FindAudioFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectFindSuccessFragment(FindSuccessFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectSolviLixVideosFragment(SolviLixVideosFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * The full-screen introduction fragment gets the same three fields as IntroductionItemFragment,
   * with no extra values.
   */
  @Override
  public final void injectIntroductionItemFullScreenFragment(IntroductionItemFullScreenFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectScanFragment(ScanFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectFindVideoFragment(FindVideoFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectFindDocumentFragment(FindDocumentFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  @Override
  public final void injectFindDuplicateImageFragment(FindDuplicateImageFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * Last of the inject methods; every one of them sets the same three fields from parent.
   */
  @Override
  public final void injectSettingFragment(SettingFragment obj) {
    obj.appSettings = parent.appSettingsProvider.get();
    obj.localStorage = parent.localStorageProvider.get();
    obj.sessionStore = parent.sessionStoreProvider.get();
  }

  /**
   * Fragments use their activity's view-model key set and builder. Because
   * ActivityComponent.getHiltInternalFactoryFactory()
   * builds new objects on each call, two calls return different instances.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The key set fragments see is the one ActivityComponent builds, so a view model added there
    // reaches fragments with no change here.
    return activityComponent.getHiltInternalFactoryFactory();
  }
}
