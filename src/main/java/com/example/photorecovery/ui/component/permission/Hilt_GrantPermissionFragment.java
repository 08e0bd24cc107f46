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

import permission.GrantPermissionInjector;

/**
 * Base for GrantPermissionFragment. The casts in onAttach require this to be a
 * GrantPermissionFragment.
 */
public abstract class Hilt_GrantPermissionFragment<T extends ViewBinding>
        extends BaseFragmentBinding<T> implements GeneratedComponent {

    /**
     * Volatile so the unlocked null check sees a fully built manager.
     */
    public volatile GeneratedComponentManager componentManager;
    public boolean injected = false;
    /**
     * Final, so every thread synchronizes on the same monitor.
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
     * Created once. The disabled flag is taken from the base context at the same time and never
     * updated.
     */
    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = ContextUtils.isContextWrapperDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null while detached unless the disabled flag was set at first build. In that case the
        // first attach's wrapper is returned.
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
        // Captured before initContextWrapper, so the first attach passes with no wrapper.
        ComponentContextWrapper contextWrapper = this.componentContextWrapper;
        boolean sameActivity;
        if (contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        // The wrapper is never rebuilt, so a second activity would inherit the first one's
        // context. This check rejects that.
        Preconditions2.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            // Flag set before inject, so a failing inject is never retried.
            this.injected = true;
            ((GrantPermissionInjector) this.generatedComponent()).inject((GrantPermissionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Members are injected only once, whichever onAttach runs first.
        if (!this.injected) {
            this.injected = true;
            ((GrantPermissionInjector) this.generatedComponent()).inject((GrantPermissionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // A separate wrapper per inflater, not the cached componentContextWrapper.
        return result.cloneInContext(new ComponentContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels obtained without an explicit factory use this wrapped default.
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }
}
