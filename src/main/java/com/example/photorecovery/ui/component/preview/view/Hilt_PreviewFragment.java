/*
 * Adds Hilt field injection to PreviewFragment on top of BaseViewModelFragmentBinding, keeping its
 * binding type T and view model type V. Attaching wraps the host context in a ContextWrapper tied
 * to this fragment, lazily creates a FragmentComponentManager, and injects once through the
 * component cast to PreviewFragmentInjector. getContext, the layout inflater and the default
 * ViewModel factory then pass through that wrapper or component.
 */
package com.example.photorecovery.ui.component.preview.view;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import ui.base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseViewModelFragmentBinding;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import preview.PreviewFragmentInjector;

public abstract class Hilt_PreviewFragment<T extends ViewDataBinding, V extends BaseViewModel>
        extends BaseViewModelFragmentBinding<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Null until initContextWrapper first runs, then kept; this class never resets it.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * When true, getContext keeps handing out the wrapper after the host context is gone.
     */
    public boolean contextWrapperDisabled;

    /**
     * volatile so double-checked creation publishes a fully built manager to threads that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection when one attach passes through both onAttach overloads.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if(this.componentContextWrapper == null) {
            // Only the first call builds the wrapper; a later host context does not replace it.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag off, as before attach, this is null; otherwise it
        // returns the wrapper.
        if(super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first means super.getContext() returns the host when the wrapper is built.
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if(!this.injected) {
            this.injected = true;
            ((PreviewFragmentInjector) this.generatedComponent()).injectPreviewFragment((PreviewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // Views inflated through this clone see the fragment's component wrapper rather than the
        // bare host context.
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if(this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // The injection calls cast this result to PreviewFragmentInjector.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean sameActivity;
        // A first attach has no wrapper and passes; later, the wrapper's activity must be the same
        // instance now attaching.
        if(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }

        // Fails with this message when a retained instance reattaches to a different activity.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag is set before injecting, so an injection that throws is not retried.
        if(!this.injected) {
            this.injected = true;
            ((PreviewFragmentInjector) this.generatedComponent()).injectPreviewFragment((PreviewFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
