package app.injection;

import android.app.Service;
import android.content.Context;

import androidx.room.Room;

import ads.AccountIdManager;

import app.data.storage.AppPreferences;
import app.data.storage.SharedPreferencesStore;
import app.repository.FileRecoveredRepository;

import com.example.photorecovery.App;
import com.example.photorecovery.data.AppDatabase;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import session.SessionStore;
import settings.AppSettings;

/**
 * The app-wide (singleton) component that BaseApplication builds. The activity, fragment,
 * view-model and service components read their values from the providers here; each provider
 * builds its value once.
 */
public final class SingletonComponent extends ServiceComponentBase {
  public final ApplicationContextModule appModule;

  public final SingletonComponent instance = this;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<AppPreferences> localStorageProvider;

  public final Provider<AccountIdManager> adHelperProvider;

  public final Provider<AppSettings> appSettingsProvider;

  public final Provider<SessionStore> sessionStoreProvider;

  public final Provider<FileRecoveredRepository> repositoryProvider;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public SingletonComponent(ApplicationContextModule appModule) {
    this.appModule = Preconditions.checkNotNull(appModule);
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(instance, 0));
    this.localStorageProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(instance, 1));
    this.adHelperProvider = DoubleCheck.provider(new SwitchingProvider<AccountIdManager>(instance, 2));
    this.appSettingsProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(instance, 3));
    this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<SessionStore>(instance, 4));
    this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<FileRecoveredRepository>(instance, 5));
    this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(instance, 6));
  }

  /**
   * App declares no injected fields, so there is nothing to set.
   */
  @Override
  public final void inject(App app) {
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public final ActivityRetainedCBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(instance);
  }

  @Override
  public final ServiceCBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(instance);
  }

  public static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponent parent;

    public ActivityRetainedCBuilder(SingletonComponent parent) {
      this.parent = parent;
    }

    @Override
    public SessionComponent build() {
      return new SessionComponent(parent);
    }
  }

  public static final class ServiceCBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final SingletonComponent parent;

    public Service service;

    public ServiceCBuilder(SingletonComponent parent) {
      this.parent = parent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppExitInjector build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new AppExitInjector(parent);
    }
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent component;

    public final int id;

    public SwitchingProvider(SingletonComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
      switch (id) {
        case 0:
          return (T) Room.databaseBuilder(context, AppDatabase.class, "app_database").build();
        case 1:
          // The file every raw reader of the preferences (LANG_CODE ...) opens by name.
          return (T) new SharedPreferencesStore(context, "sharedPreferences");
        case 2:
          return (T) new AccountIdManager();
        case 3:
          return (T) new AppSettings();
        case 4:
          return (T) new SessionStore();
        case 5:
          return (T) new FileRecoveredRepository(component.appDatabaseProvider.get().fileRecoveredDao());
        case 6:
          return (T) FirebaseAnalytics.getInstance(context);
        default:
          throw new AssertionError(id);
      }
    }
  }
}
