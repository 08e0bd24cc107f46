package app.injection;

import builders.ActivityComponentBuilder;

public final class SessionComponent extends SubcomponentBase {
  public final AppComponent parent;

  public final SessionComponent instance = this;

  /**
   * b() returns whatever this wrapped provider yields.
   */
  public final H9.c_2<z9.a_2> provider;

  public SessionComponent(AppComponent parent) {
    this.parent = parent;
    this.provider = H9.a_2.a(new SessionFactory<>());
  }

  @Override
  public final ActivityComponentBuilder a() {
    return new ActivityComponentBuilder(parent, instance);
  }

  @Override
  public final z9.a_2 b() {
    return provider.get();
  }

  public static final class SessionFactory<T> implements H9.c_2<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // A new C9.e_2 is made on each call. The unchecked cast holds only if C9.e_2 is a z9.a_2,
      // otherwise b() fails with ClassCastException.
      return (T) new C9.e_2();
    }
  }
}
