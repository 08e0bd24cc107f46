package app.injection;

import feedback.FeedbackFragmentInjector;
import findaudio.FindAudioFragmentInjector;
import findduplicateimage.FindDuplicateImageFragmentInjector;
import findimage.FindDocumentFragmentInjector;
import findimage.FindImageFragmentInjector;
import findsuccess.FindSuccessFragmentInjector;
import findvideo.FindVideoFragmentInjector;
import home.HomeFragmentInjector;
import intro.IntroductionItemFullScreenFragmentInjector;
import junkremover.JunkRemoverFragmentInjector;
import permission.GrantPermissionFragmentInjector;
import permission.ManageFilePermissionFragmentInjector;
import permission.NotificationPermissionFragmentInjector;
import preview.PreviewFragmentInjector;
import recovery.RecoveryFragmentInjector;
import removelargevideos.SolviLixVideosFragmentInjector;
import quarotra.QuaroTraFragmentInjector;
import scan.ScanFragmentInjector;
import setting.SettingFragmentInjector;
import setting.SettingLanguageFragmentInjector;
import splash.AskLanguageFragment2Injector;
import splash.AskLanguageFragmentInjector;
import splash.IntroductionItemFragmentInjector;

/**
 * Fragment-level contract with one injector interface per fragment. FragmentInjector is final and
 * must implement every method, so a new fragment interface added here needs a matching inject
 * method there or the build fails.
 */
public abstract class FragmentComponentBase implements FindAudioFragmentInjector, FindDuplicateImageFragmentInjector, FindDocumentFragmentInjector, FindImageFragmentInjector, FindSuccessFragmentInjector, FindVideoFragmentInjector, HomeFragmentInjector, IntroductionItemFullScreenFragmentInjector, JunkRemoverFragmentInjector, GrantPermissionFragmentInjector, ManageFilePermissionFragmentInjector, NotificationPermissionFragmentInjector, PreviewFragmentInjector, RecoveryFragmentInjector, SolviLixVideosFragmentInjector, QuaroTraFragmentInjector, ScanFragmentInjector, SettingFragmentInjector, SettingLanguageFragmentInjector, FeedbackFragmentInjector, AskLanguageFragmentInjector, AskLanguageFragment2Injector, IntroductionItemFragmentInjector, C9.a_2.b_2, G9.a_2 {}
