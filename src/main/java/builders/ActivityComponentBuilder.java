/*
 * Hilt's activity-component factory calls activity() with the activity and then build(). build()
 * requires that activity() ran first. It then creates the component from the singleton and session
 * components given to the constructor.
 */
package builders;

import android.app.Activity;

import app.injection.ActivityComponent;
import app.injection.SessionComponent;
import app.injection.SingletonComponent;

import dagger.internal.Preconditions;

/**
 * Builds the activity component of one activity under its session (activity-retained) component.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponent parent;

  public final SessionComponent sessionComponent;

  public Activity activity;

  public ActivityComponentBuilder(SingletonComponent parent, SessionComponent sessionComponent) {
    this.parent = parent;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // checkNotNull throws NullPointerException on a null activity, so the field never holds null
    // once set.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException when activity() was never called, so no component is built
    // without an activity.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponent(parent, sessionComponent);
  }
}
