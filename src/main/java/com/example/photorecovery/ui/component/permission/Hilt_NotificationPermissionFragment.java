package com.example.photorecovery.ui.component.permission;

import app.util.Preconditions2;

import lifecycle.ViewModelFactories;

import component.ComponentContextWrapper;
import component.GeneratedComponentManager;

import injection.GeneratedComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseFragmentBinding;

import binding.ViewBinding;

import compat.ContextUtils;

import permission.NotificationPermissionInjector;

/**
 * Base for NotificationPermissionFragment. The onAttach casts require this to be that class.
 */
public abstract class Hilt_NotificationPermissionFragment<T extends ViewBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponent {

    /**
     * Volatile so the unlocked fast path never sees a partly built manager.
     */
    public volatile GeneratedComponentManager componentManager;
    public boolean injected = false;
    /**
     * Final, so every caller synchronizes on one monitor.
     */
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentContextWrapper;
    public boolean contextWrapperDisabled;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new GeneratedComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper once. The disabled flag comes from the base context at that moment and is
     * never recomputed.
     */
    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = ContextUtils.isContextWrapperDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null while detached unless the flag was set at first build. In that case the first
        // attach's wrapper is still handed out.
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
        // Taken before initContextWrapper runs, so the first attach sees no wrapper and passes.
        ComponentContextWrapper contextWrapper = this.componentContextWrapper;
        boolean sameActivity;
        if (contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        // The wrapper is not rebuilt, so attaching to another activity would keep the old context.
        // This check rejects it.
        Preconditions2.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            // Set before inject, so a failed injection is not retried on a later attach.
            this.injected = true;
            ((NotificationPermissionInjector) this.generatedComponent()).inject((NotificationPermissionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if (!this.injected) {
            this.injected = true;
            ((NotificationPermissionInjector) this.generatedComponent()).inject((NotificationPermissionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Separate per-inflater wrapper, not the cached componentContextWrapper.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through this wrapped default.
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }
}
