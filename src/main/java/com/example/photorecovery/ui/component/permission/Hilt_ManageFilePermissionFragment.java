/*
 * Adds Hilt field injection to ManageFilePermissionFragment on top of BaseFragmentBinding.
 * Attaching wraps the host context in a ContextWrapper tied to this fragment, lazily creates a
 * FragmentComponentManager, and injects the fragment once through the component cast to
 * ManageFilePermissionFragmentInjector. getContext, the layout inflater and the default ViewModel
 * factory then serve that wrapper or component.
 */
package com.example.photorecovery.ui.component.permission;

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

import permission.ManageFilePermissionFragmentInjector;

public abstract class Hilt_ManageFilePermissionFragment<T extends ViewDataBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponentManager<Object> {

    /**
     * volatile so the double-checked creation publishes a fully built manager to threads that skip
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the inject call, so a failed injection is not retried by a later attach.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Null until the first initContextWrapper call; this class never clears it.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * When true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextWrapperDisabled;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            // Only the first call builds the wrapper; later calls keep it even if the host context
            // changed.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag off, this is null; otherwise it returns the wrapper,
        // creating it on first use.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean sameActivity;
        // With no wrapper yet this is the first attach; otherwise the wrapper's activity must be
        // the same instance.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        // Fails with this message if a retained instance is attached to a different activity.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ManageFilePermissionFragmentInjector) this.generatedComponent()).injectManageFilePermissionFragment((ManageFilePermissionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach comes first so super.getContext() returns the host when the wrapper is
        // built.
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if (!this.injected) {
            this.injected = true;
            ((ManageFilePermissionFragmentInjector) this.generatedComponent()).injectManageFilePermissionFragment((ManageFilePermissionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone see the fragment's component wrapper, not the bare host
        // context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
