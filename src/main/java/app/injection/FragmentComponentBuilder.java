package app.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

/**
 * Builds the fragment component of one fragment under its activity component.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponent parent;

  public final SessionComponent sessionComponent;

  public final ActivityComponent activityComponent;

  public Fragment fragment;

  public FragmentComponentBuilder(SingletonComponent parent, SessionComponent sessionComponent,
      ActivityComponent activityComponent) {
    this.parent = parent;
    this.sessionComponent = sessionComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentInjector build() {
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentInjector(parent, activityComponent);
  }
}
