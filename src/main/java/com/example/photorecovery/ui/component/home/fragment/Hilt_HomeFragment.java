/*
 * Gives the home fragment, which carries both a binding type and a view model type, its dependency
 * injection. On attach it builds a context wrapper around the host, then injects the subclass once
 * through a lazily created fragment component. The wrapper must exist before injection, so both
 * onAttach overloads call initContextWrapper first. The layout inflater and the default ViewModel
 * factory are also routed through this component.
 */
package com.example.photorecovery.ui.component.home.fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import ui.base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.photorecovery.ui.base.BaseViewModelFragmentBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.databinding.ViewDataBinding;

import home.HomeFragmentInjector;

public abstract class Hilt_HomeFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseViewModelFragmentBinding<T, V> implements GeneratedComponentManager<Object> {
   /**
    * Volatile so a thread that skips the lock in generatedComponent still sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Guards only the first creation of componentManager, so concurrent callers end up sharing one
    * manager.
    */
   public final Object componentLock = new Object();
   /**
    * Set before injecting, so a second onAttach call from either overload does not inject the
    * fields again.
    */
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Lazily creates the component manager with double-checked locking.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public ContextWrapper contextWrapper;
   /**
    * True when the get-context fix flag is disabled; getContext then keeps returning the wrapper
    * even after the fragment's own context is null.
    */
   public boolean needsContextWrapper;
   @Override
   public final Context getContext() {
      // With no host context and the flag off, this returns null like a detached fragment instead
      // of wrapping a null context.
      if (super.getContext() == null && !this.needsContextWrapper) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   /**
    * Wraps the default factory so Hilt ViewModels for this fragment are built with injected
    * dependencies.
    */
   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getFragmentFactory(this, factory);
   }

   public final void initContextWrapper() {
      // Only the first call builds the wrapper and reads the flag; later calls keep both values.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      // The cast requires this object to be a HomeFragment; any other subclass would fail with
      // ClassCastException.
      if (!this.injected) {
         this.injected = true;
         ((HomeFragmentInjector) this.generatedComponent()).injectHomeFragment((HomeFragment) this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater with a component-aware wrapper so inflated views can also reach this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity = false;
      ContextWrapper wrapper = this.contextWrapper;
      // A null wrapper means this is the first attach, which passes; otherwise the wrapper's
      // activity must be the one now attaching.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      }

      // Throws IllegalStateException when a retained fragment reattaches to a different activity,
      // because the wrapper still points at the old one.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((HomeFragmentInjector) this.generatedComponent()).injectHomeFragment((HomeFragment) this);
      }

   }
}
