/*
 * Builds the activity component lazily in componentManager() and hands it out through
 * generatedComponent(), which inject() then uses. The view-model factory is wrapped so that Hilt
 * view models resolve from that same component.
 */
package com.example.photorecovery.ui.component.splash.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import splash.AskLanguageActivityInjector;

import ui.base.BaseViewModel;

/**
 * Hilt base of AskLanguageActivity: injects its fields once, when the activity first has a context (before its
 * onCreate body runs), from the activity component. Concrete subclasses must be AskLanguageActivity.
 */
public abstract class Hilt_AskLanguageActivity<T extends ViewDataBinding, V extends BaseViewModel> extends BaseActivity<T, V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_AskLanguageActivity() {
    super();
    // Registered in the constructor, so it is in place before any lifecycle callback can run.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set before the injector call, so an injection that throws is not attempted a
    // second time.
    if (!injected) {
      injected = true;
      ((AskLanguageActivityInjector) generatedComponent()).injectAskLanguageActivity((AskLanguageActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models with Hilt bindings come from the activity component,
    // while others still come from the base factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
