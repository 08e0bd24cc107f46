/*
 * Groups the interfaces ActivityComponent meets: inject methods for five activity types, the
 * view-model factory entry point, the fragment component builder entry point and the Hilt activity
 * component marker. It adds no members, so ActivityComponent meets them all through one
 * superclass.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import intro.OnBoardingActivityInjector;
import splash.AskLanguageActivityInjector;
import splash.PermissionActivityInjector;
import splash.SplashActivityInjector;
import ui.MainActivityInjector;

public abstract class ComponentBase implements MainActivityInjector, OnBoardingActivityInjector, AskLanguageActivityInjector, PermissionActivityInjector, SplashActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent {}
