package com.example.photorecovery.ui.component.setting.view;

import A6.q_2;

import click.SettingComponent;

import C9.a_2;

import D9.e_2;
import D9.g_2;

import G9.b_2;

import base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseViewModelFragmentBinding;

import l0.d_2;

/**
 * Concrete subclasses must be SettingFragment, because both onAttach overloads cast this to it
 * before injecting.
 */
public abstract class Hilt_SettingFragment<T extends d_2, V extends BaseViewModel> extends BaseViewModelFragmentBinding<T, V> implements b_2 {
    /**
     * Volatile, so the unlocked null check in f() never sees a half-built manager.
     */
    public volatile e_2 componentManager;
    public final Object componentManagerLock = new Object();
    public g_2 componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    // Lazily creates the component manager (double-checked locking).
    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e_2(this);
                }
            }
        }
        return this.componentManager.f();
    }
    @Override
    public final Context getContext() {
        // When there is no host context, this returns null unless disableGetContextFix was set
        // when the wrapper was first built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Builds the wrapper only once, so disableGetContextFix reflects only the host context present
     * at that first call.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new g_2(super.getContext(), this);
            this.disableGetContextFix = A9.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only on the first attach, or when the existing wrapper belongs to this same
        // activity.
        q_2.h(this.componentContext == null || e_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            // Set before inject, so no later onAttach call, by either overload, injects again.
            this.injected = true;
            ((SettingComponent)this.f()).inject((SettingFragment) this);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingComponent)this.f()).inject((SettingFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new g_2(inflater, this));
    }
}
