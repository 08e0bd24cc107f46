/*
 * Adds Hilt field injection to GrantPermissionFragment on top of BaseFragmentBinding. On attach it
 * wraps the host context in a ContextWrapper tied to this fragment, creates the
 * FragmentComponentManager on first demand, and injects once through the component cast to
 * GrantPermissionFragmentInjector. The context, inflater and ViewModel factory this fragment hands
 * out all pass through that wrapper or component.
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

import permission.GrantPermissionFragmentInjector;

public abstract class Hilt_GrantPermissionFragment<T extends ViewDataBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponentManager<Object> {

    /**
     * volatile so a manager assigned inside the lock is seen fully built by threads that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards against a second injection when one attach reaches both onAttach overloads.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper componentContextWrapper;
    /**
     * Once true, getContext returns the existing wrapper even with no host context.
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
        // The injection calls cast this result to GrantPermissionFragmentInjector.
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            // Built once; a later host context does not replace it.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and the flag is off, as before the first attach.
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
        // A first attach has no wrapper and passes; a re-attach passes only with the same activity
        // instance.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        // Fails with this message when the fragment reattaches to a different activity.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((GrantPermissionFragmentInjector) this.generatedComponent()).injectGrantPermissionFragment((GrantPermissionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first makes the host context available to initContextWrapper.
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if (!this.injected) {
            this.injected = true;
            ((GrantPermissionFragmentInjector) this.generatedComponent()).injectGrantPermissionFragment((GrantPermissionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone binds the inflater to this fragment's component wrapper, so inflated views see
        // it instead of the plain host.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
