/*
 * Supplies view models by class name through a single switching provider type. Each field wraps
 * one numeric id, and getHiltViewModelMap keys those fields by fully qualified class name. A
 * lookup's get() runs the when in SwitchingProvider, which constructs a fresh object and fills it
 * from app's singleton providers. Adding a view model takes three things: a field with an unused
 * id, a when branch that builds it, and a map entry under its class name.
 */
package app.injection

import ads2.AppBaseFragment
import androidx.lifecycle.ViewModel
import app.feedback.upload.DefaultBaseHolder
import app.home.base.BaseHolder
import app.recovery.find.FindAudioViewModel
import app.recovery.find.FindDocumentViewModel
import app.recovery.find.FindImageViewModel
import app.scan.duplicate.DuplicateImageViewModel
import app.solvilix.SolviLixVideosViewModel
import findvideo.viewmodel.FindVideoViewModel
import app.viewmodel.AdViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.RecoveryViewModel
import app.viewmodel.ScanViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import quarotra.viewmodel.QuaroTraViewModel

/**
 * app is handed to each SwitchingProvider and is the source of every dependency the branches read.
 */
class AppComponent(
    val app: SingletonComponent,
    session: SessionComponent?
) : ViewModelComponentBase() {
    object Constants {
        const val INDEX = 0
    }

    /**
     * Ids must stay unique and each must have a branch in SwitchingProvider.get. An id
     * with no branch throws AssertionError on its first get.
     */
    val scannerProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 0)

    /**
     * This builds AppBaseFragment (id 1). The field names here do not say what is built; the id
     * alone decides, for example scannerProvider with id 0 yields AdViewModel.
     */
    val videoScannerProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 1)

    val findAudioProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 2)

    val findDocumentProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 3)

    val fileCacheProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 4)

    val fileMonitorProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 5)

    val permissionProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 6)

    val recoveryProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 7)

    val thumbnailProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 8)

    val analyticsProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 9)

    val imageLoaderProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 10)

    /**
     * Ids skip from 10 to 13, so 11, 12, 15 and 16 have no branch. A new id from those gaps or
     * above 17 needs its own branch added with it.
     */
    val dialogProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 13)

    /**
     * This is declared before findVideoProvider but carries the higher id. Declaration order has
     * no effect, since lookups go by key and then by id.
     */
    val localeProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 17)

    val findVideoProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 14)

    /**
     * Maps each view model's class name to its provider. There are 16 entries, matching the 16
     * passed to the builder, so a new provider needs both counts raised and a line added here.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
        // The 16 is only a capacity hint, so the builder accepts any number of entries.
        // buildOrThrow throws IllegalArgumentException if a key is put twice.
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(16)
        // Each key must be the qualified name of the class that the provider's id builds; here id
        // 0 builds AdViewModel. A mismatched key hands the caller an object of another type.
        builder.put("app.viewmodel.AdViewModel", scannerProvider)
        builder.put("ads2.AppBaseFragment", videoScannerProvider)
        builder.put("app.scan.duplicate.DuplicateImageViewModel", fileCacheProvider)
        builder.put("app.recovery.find.FindImageViewModel", fileMonitorProvider)
        builder.put("app.solvilix.SolviLixVideosViewModel", permissionProvider)
        builder.put("app.viewmodel.RecoveryViewModel", recoveryProvider)
        builder.put("app.home.base.BaseHolder", thumbnailProvider)
        builder.put("app.feedback.upload.DefaultBaseHolder", analyticsProvider)
        builder.put("app.viewmodel.MainViewModel", imageLoaderProvider)
        builder.put("quarotra.viewmodel.QuaroTraViewModel", dialogProvider)
        builder.put("app.viewmodel.ScanViewModel", localeProvider)
        builder.put("findvideo.viewmodel.FindVideoViewModel", findVideoProvider)
        builder.put("app.recovery.find.FindAudioViewModel", findAudioProvider)
        builder.put("app.recovery.find.FindDocumentViewModel", findDocumentProvider)
        // The builder holds Provider<*>, so the map is cast to the declared type. This holds at
        // run time through erasure and is only as right as the key-to-id pairing above.
        @Suppress("UNCHECKED_CAST")
        return builder.buildOrThrow() as Map<String, Provider<ViewModel>>
    }

    /**
     * One class serves all 16 providers, with the id choosing what is built. The unchecked cast to
     * T holds only if each caller asks for the type its id builds.
     */
    class SwitchingProvider<T>(
        val app: SingletonComponent,
        val component: AppComponent,
        val id: Int
    ) : Provider<T> {
        /**
         * Each call builds a new object, and nothing is cached here. Ids 2, 3, 5, 6, 13 and 14
         * pass the repository and application to a constructor. Ids 0, 1, 8, 9, 10 and 17 use a
         * no-argument constructor and then set dataSource, preferences and analytics. Id 7 also
         * sets repository, and id 4 takes only the application.
         */
        override fun get(): T {
            when (id) {
                14 -> {
                    val repo = app.repositoryProvider.get()
                    // The context is cast to BaseApplication, so a ClassCastException is raised if
                    // the application class is any other type.
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return FindVideoViewModel(repo, application) as T
                }

                17 -> {
                    // The fields are set right after construction, so anything in the constructor
                    // or init that reads dataSource, preferences or analytics would see them
                    // before they are set.
                    val instance = ScanViewModel()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                // This follows the same repository-plus-application pattern as id 14; only the
                // constructed class differs.
                13 -> {
                    val repo = app.repositoryProvider.get()
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return QuaroTraViewModel(repo, application) as T
                }

                10 -> {
                    val instance = MainViewModel()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                9 -> {
                    val instance = DefaultBaseHolder()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                8 -> {
                    val instance = BaseHolder()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                7 -> {
                    app.repositoryProvider.get()
                    // Unlike ids 0, 1, 8, 9, 10 and 17, this field-injected class also receives
                    // repository, which is set before the other three fields.
                    val instance = RecoveryViewModel()
                    instance.repository = app.repositoryProvider.get()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                6 -> {
                    val repo = app.repositoryProvider.get()
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return SolviLixVideosViewModel(repo, application) as T
                }

                5 -> {
                    val repo = app.repositoryProvider.get()
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return FindImageViewModel(repo, application) as T
                }

                3 -> {
                    val repo = app.repositoryProvider.get()
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return FindDocumentViewModel(repo, application) as T
                }

                2 -> {
                    val repo = app.repositoryProvider.get()
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return FindAudioViewModel(repo, application) as T
                }

                // DuplicateImageViewModel is built from the application alone, so no repository is
                // fetched for this id.
                4 -> {
                    val application = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule) as BaseApplication
                    Preconditions.checkNotNullFromProvides(application)
                    return DuplicateImageViewModel(application) as T
                }

                // AppBaseFragment gets the same three fields as the view models and is registered
                // in the map under its class name like the rest.
                1 -> {
                    val instance = AppBaseFragment()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                0 -> {
                    val instance = AdViewModel()
                    instance.dataSource = app.appDatabaseProvider.get()
                    instance.preferences = app.localStorageProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                else -> throw AssertionError(id)
            }
        }
    }
}
