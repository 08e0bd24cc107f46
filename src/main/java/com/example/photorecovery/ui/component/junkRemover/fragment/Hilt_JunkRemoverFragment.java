/*
 * Adds Hilt field injection to JunkRemoverFragment on top of BaseFragmentBinding. Attaching builds
 * a ContextWrapper around the host context, lazily creates a FragmentComponentManager, and injects
 * the fragment once through its component cast to JunkRemoverFragmentInjector. getContext, the
 * layout inflater and the default ViewModel factory all route through that wrapper or component.
 */
package com.example.photorecovery.ui.component.junkRemover.fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseFragmentBinding;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import junkremover.JunkRemoverFragmentInjector;

public abstract class Hilt_JunkRemoverFragment<T extends ViewDataBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean contextWrapperDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * One attach can pass through both onAttach overloads, so this flag blocks a second injection.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if(this.componentContextWrapper == null) {
            // Only the first call builds the wrapper; later calls keep it even if the host context
            // has changed.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag off, this is null; otherwise it returns the wrapper,
        // building it first if needed.
        if(super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() already returns the host when the
        // wrapper is built.
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if(!this.injected) {
            this.injected = true;
            ((JunkRemoverFragmentInjector) this.generatedComponent()).injectJunkRemoverFragment((JunkRemoverFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // Views inflated through this clone see a wrapper bound to this fragment rather than the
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

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean sameActivity;
        // A null wrapper marks the first attach; after that, the wrapper's activity must be the
        // very instance now attaching.
        if(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag is set before injecting, so an injection that throws is not retried on a later
        // attach.
        if(!this.injected) {
            this.injected = true;
            ((JunkRemoverFragmentInjector) this.generatedComponent()).injectJunkRemoverFragment((JunkRemoverFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
