/*
 * Connects a data-binding fragment that also carries a view model type to Hilt: attaching wraps
 * the host context, lazily builds the fragment component and injects the fragment's fields at most
 * once. generatedComponent, getContext and onGetLayoutInflater all use the shared componentManager
 * and componentContext fields, so after attach every caller gets one component and one wrapper.
 * Before attach, getContext returns null, and injection only runs inside the onAttach overloads.
 */
package com.example.photorecovery.ui.component.setting.view;

import dagger.hilt.internal.Preconditions;

import setting.SettingLanguageFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import ui.base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseViewModelFragmentBinding;

import androidx.databinding.ViewDataBinding;

/**
 * Concrete subclasses must be SettingLanguageFragment, since both onAttach overloads cast this to
 * it before injecting.
 */
public abstract class Hilt_SettingLanguageFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseViewModelFragmentBinding<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager; once set, reads go through the volatile field
     * without locking.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Host-context wrapper, built once by initializeComponentContext and returned by getContext
     * from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Read once, when componentContext is first built; it stays false until then.
     */
    public boolean disableGetContextFix;
    /**
     * Set before the inject call, so a second onAttach through either overload does not inject
     * again.
     */
    public boolean injected = false;

    // Lazily creates the component manager (double-checked locking).
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager produces the component object that both onAttach overloads cast to the
        // injector.
        return this.componentManager.generatedComponent();
    }
    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so null is
        // returned; if the flag was read as true, a null host context still returns the cached
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's DefaultViewModelFactories, whose result serves
        // view models requested without a factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Both values come from the superclass context; each onAttach overload calls this just
            // after super.onAttach.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a first attach componentContext is null and the check passes; a later attach must
        // come from the wrapper's own activity instance, or checkState throws.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingLanguageFragmentInjector) this.generatedComponent()).injectSettingLanguageFragment((SettingLanguageFragment) this);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same steps as the Activity overload minus the activity check; the shared injected flag
        // keeps the overloads from injecting twice.
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingLanguageFragmentInjector) this.generatedComponent()).injectSettingLanguageFragment((SettingLanguageFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflate with a context wrapping both the inflater and this
        // fragment, not the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
