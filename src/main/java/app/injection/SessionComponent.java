/*
 * Sits between the application component and activity components: it builds
 * ActivityComponentBuilders carrying both the parent and this session, and holds one memoized
 * activity-retained lifecycle. Because DoubleCheck caches its first result, every
 * getActivityRetainedLifecycle call on one SessionComponent returns the same
 * RetainedLifecycleImpl, while separate SessionComponents each get their own.
 */
package app.injection;

import builders.ActivityComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SessionComponent extends SubcomponentBase {
  public final SingletonComponent parent;

  public final SessionComponent instance = this;

  /**
   * getActivityRetainedLifecycle() returns whatever this wrapped provider yields.
   */
  public final Provider<ActivityRetainedLifecycle> provider;

  public SessionComponent(SingletonComponent parent) {
    this.parent = parent;
    this.provider = DoubleCheck.provider(new SessionFactory<>());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Passing instance ties every activity component built here to this session's lifecycle.
    return new ActivityComponentBuilder(parent, instance);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provider.get();
  }

  public static final class SessionFactory<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // A new RetainedLifecycleImpl is made on each call; the DoubleCheck above keeps the first.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
