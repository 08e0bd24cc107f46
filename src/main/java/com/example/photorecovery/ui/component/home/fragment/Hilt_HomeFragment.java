package com.example.photorecovery.ui.component.home.fragment;

import app.util.Preconditions2;

import viewmodel.ViewModelFactories;

import D9.e_2;
import managers.ComponentContextWrapper;

import G9.b_2;

import base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseViewModelFragmentBinding;

import contextutil.ContextUtils;

import l0.d_2;

import home.HomeFragment_GeneratedInjector;

/**
 * Base for HomeFragment only: both attach paths cast this to that class, so any other subclass
 * fails there with ClassCastException.
 */
public abstract class Hilt_HomeFragment<T extends d_2, V extends BaseViewModel> extends BaseViewModelFragmentBinding<T, V> implements b_2 {
   /**
    * Volatile so a thread that skips the lock in f still sees a fully built manager.
    */
   public volatile e_2 componentManager;
   public final Object componentLock = new Object();
   /**
    * Keeps injection to once per instance, since either or both onAttach overloads can run.
    */
   public boolean injected = false;

   @Override
   public final Object f() {
      // Lazily creates the component manager with double-checked locking.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new e_2(this);
            }
         }
      }

      return this.componentManager.f();
   }

   public ComponentContextWrapper contextWrapper;
   public boolean needsContextWrapper;
   @Override
   public final Context getContext() {
      // Null only while there is no host context and needsContextWrapper is false; otherwise the
      // wrapper is returned, built on first use.
      if (super.getContext() == null && !this.needsContextWrapper) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return ViewModelFactories.getFragmentFactory(this, factory);
   }

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
         // Set once with the wrapper; nothing here resets either, so a later attach keeps the
         // first context.
         this.needsContextWrapper = ContextUtils.isContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         // Set before injecting, so a failed injection is not retried on a later attach.
         this.injected = true;
         ((HomeFragment_GeneratedInjector) this.f()).injectHomeFragment((HomeFragment) this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity = false;
      ComponentContextWrapper wrapper = this.contextWrapper;
      // A null wrapper means first attach; otherwise the wrapped context must be this same
      // activity.
      if (wrapper == null || e_2.b(wrapper) == activity) {
         sameActivity = true;
      }

      Preconditions2.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((HomeFragment_GeneratedInjector) this.f()).injectHomeFragment((HomeFragment) this);
      }

   }
}
