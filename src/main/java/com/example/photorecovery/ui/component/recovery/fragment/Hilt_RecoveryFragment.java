/*
 * Adds Hilt field injection to RecoveryFragment on top of BaseFragmentBinding. On attach it builds
 * a ContextWrapper around the host context, creates a FragmentComponentManager on first demand,
 * and injects the fragment once through the component cast to RecoveryFragmentInjector.
 * getContext, the layout inflater and the default ViewModel factory all route through that wrapper
 * or component.
 */
package com.example.photorecovery.ui.component.recovery.fragment;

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

import recovery.RecoveryFragmentInjector;

public abstract class Hilt_RecoveryFragment<T extends ViewDataBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponentManager<Object> {

    /**
     * Set by the first initContextWrapper call and never cleared in this class.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * When true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextWrapperDisabled;
    /**
     * volatile so a manager assigned under the lock is seen fully built by threads that skip it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one pass, since one attach can reach both onAttach overloads.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if(this.componentContextWrapper == null) {
            // Runs once; later calls keep this wrapper even if the host context has changed.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null before attach while the flag is off; otherwise the wrapper, built on first use.
        if(super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach comes first so the wrapper wraps the host context.
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if(!this.injected) {
            this.injected = true;
            ((RecoveryFragmentInjector) this.generatedComponent()).injectRecoveryFragment((RecoveryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // The clone binds inflation to this fragment's wrapper, so inflated views see it instead
        // of the plain host context.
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

        // The injection calls cast this component to RecoveryFragmentInjector.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean sameActivity;
        // No wrapper yet means a first attach; otherwise the wrapper's activity must be the very
        // instance attaching now.
        if(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }

        // Fails with this message if the fragment is reattached to a different activity.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag is set before the inject call, so an injection that throws is not retried.
        if(!this.injected) {
            this.injected = true;
            ((RecoveryFragmentInjector) this.generatedComponent()).injectRecoveryFragment((RecoveryFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
