package app.injection;

import intro.OnBoardingActivityInjector;
import splash.AskLanguageActivityInjector;
import splash.PermissionActivityInjector;
import splash.SplashActivityInjector;
import ui.MainActivityInjector;

/**
 * Activity-level contract; ActivityComponent implements the inject method for each of these five
 * activities.
 */
public abstract class ComponentBase implements MainActivityInjector, OnBoardingActivityInjector, AskLanguageActivityInjector, PermissionActivityInjector, SplashActivityInjector, C9.a_2.a_3, D9.e_2.a_2, G9.a_2 {}
