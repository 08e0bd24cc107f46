/*
 * HiltViewModelFactory passes the saved-state handle and the view-model lifecycle through the two
 * setters, then calls build(). build() throws unless both were set, then creates the component
 * from the singleton and session components passed to the constructor.
 */
package builders;

import androidx.lifecycle.SavedStateHandle;

import app.injection.AppComponent;
import app.injection.SessionComponent;
import app.injection.SingletonComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

/**
 * Builds one view-model component (AppComponent) for each view model HiltViewModelFactory creates.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final SingletonComponent parent;

  public final SessionComponent sessionComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(SingletonComponent parent, SessionComponent sessionComponent) {
    this.parent = parent;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // A null handle is refused here with NullPointerException rather than later at build time.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public AppComponent build() {
    // Both checks run before construction, so a builder missing either value throws
    // IllegalStateException and creates no component.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new AppComponent(parent, sessionComponent);
  }
}
