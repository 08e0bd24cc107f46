/*
 * Adds Hilt field injection to NotificationPermissionFragment on top of BaseFragmentBinding.
 * Attaching builds a ContextWrapper around the host context, creates a FragmentComponentManager
 * when first needed, and injects the fragment once through the component cast to
 * NotificationPermissionFragmentInjector. The fragment's context, layout inflater and default
 * ViewModel factory all go through that wrapper or component.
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

import permission.NotificationPermissionFragmentInjector;

public abstract class Hilt_NotificationPermissionFragment<T extends ViewDataBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponentManager<Object> {

    /**
     * volatile so a manager created inside the lock is visible, fully built, to callers that skip
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * A single attach can run both onAttach overloads; this flag keeps injection to one pass.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper componentContextWrapper;
    /**
     * When true, getContext returns the stored wrapper even without a host context.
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
        // The injection calls cast this component to NotificationPermissionFragmentInjector.
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            // Created on the first call only; later calls leave the wrapper as it is, even for a
            // new host context.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach while the flag is off; in every other case it
        // returns the wrapper.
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
        // A null wrapper means first attach; a re-attach must bring the same activity instance the
        // wrapper holds.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        // Fails with this message when the fragment is attached to a different activity than
        // before.
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag flips before injecting, so an injection that throws is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((NotificationPermissionFragmentInjector) this.generatedComponent()).injectNotificationPermissionFragment((NotificationPermissionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so the wrapper is built around the host context.
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if (!this.injected) {
            this.injected = true;
            ((NotificationPermissionFragmentInjector) this.generatedComponent()).injectNotificationPermissionFragment((NotificationPermissionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries this fragment's wrapper, so inflated views see it instead of the plain
        // host context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
