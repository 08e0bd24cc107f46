package app.injection

import A2.G_2
import B6.N_2
import B6.v_2
import H9.b_2
import H9.c_2
import app.recovery.find.z

/**
 * Holds the providers for one view-model scope. Each provider is a SwitchingProvider whose id
 * chooses the branch in SwitchingProvider.get.
 */
class AppComponent(
    val app: SingletonComponent,
    session: SessionComponent?
) : ViewModelComponentBase() {
    object Constants {
        const val INDEX = 0
    }

    /**
     * Ids 0 to 18 must stay unique and each must have a branch in SwitchingProvider.get. An id
     * with no branch throws AssertionError on its first get.
     */
    val scannerProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 0)

    val videoScannerProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 1)

    val networkProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 2)

    val storageProvider: SwitchingProvider<*> =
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

    val mediaProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 11)

    val settingsProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 12)

    val dialogProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 13)

    val adProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 14)

    val billingProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 15)

    val notificationProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 16)

    val localeProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 17)

    val preferenceProvider: SwitchingProvider<*> =
        SwitchingProvider<Any?>(app, this, 18)

    override fun getScope(): N_2 {
        return N_2.g
    }

    /**
     * Maps each string key to its provider. There are 19 entries, matching the 19 passed to the
     * builder, so a new provider needs both counts raised and a line added here.
     */
    override fun providerMap(): b_2<*> {
        G_2.k(19, "expectedSize")
        val builder = v_2.a_2<String, c_2<*>>(19)
        builder.b("H4.a", scannerProvider)
        builder.b("D4.u", videoScannerProvider)
        builder.b("g4.d", networkProvider)
        builder.b("g4.o", storageProvider)
        builder.b("d4.h", fileCacheProvider)
        builder.b("g4.z", fileMonitorProvider)
        builder.b("k4.d", permissionProvider)
        builder.b("m4.a", recoveryProvider)
        builder.b("U3.h", thumbnailProvider)
        builder.b("o4.a", analyticsProvider)
        builder.b("H4.b", imageLoaderProvider)
        builder.b("s4.a", mediaProvider)
        builder.b("v4.c", settingsProvider)
        builder.b("x4.b", dialogProvider)
        builder.b("z4.d", adProvider)
        builder.b("B4.a", billingProvider)
        builder.b("E4.a", notificationProvider)
        builder.b("H4.c", localeProvider)
        builder.b("H4.d", preferenceProvider)
        return b_2(builder.a())
    }

    /**
     * One class serves all 19 providers, with the id choosing what is built. The unchecked cast to
     * T holds only if each caller asks for the type its id builds.
     */
    class SwitchingProvider<T>(
        val app: SingletonComponent,
        val component: AppComponent,
        val id: Int
    ) : c_2<T> {
        /**
         * Every call constructs a new object and nothing here caches it, so two gets on the same
         * provider return distinct instances.
         */
        override fun get(): T {
            when (id) {
                // Field-injected branches set dataSource, preferences and analytics after
                // construction, so the instance is incomplete until all three assignments run.
                18 -> {
                    val instance = H4.d_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                17 -> {
                    val instance = H4.c_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                16 -> {
                    val instance = E4.a_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                15 -> {
                    val instance = B4.a_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                // The cast throws ClassCastException if appModule.a is not a BaseApplication. The
                // repository has already been requested by then.
                14 -> {
                    val repo = app.repositoryProvider.get()
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return z4.d_2(repo, application) as T
                }

                13 -> {
                    val repo = app.repositoryProvider.get()
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return x4.b_2(repo, application) as T
                }

                // This is the only branch that needs the repository alone, with no application.
                12 -> {
                    return v4.c_2(app.repositoryProvider.get()) as T
                }

                11 -> {
                    val instance = s4.a_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                10 -> {
                    val instance = H4.b_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                9 -> {
                    val instance = o4.a_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                8 -> {
                    val instance = U3.h_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                7 -> {
                    app.repositoryProvider.get()
                    val instance = m4.a_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                6 -> {
                    val repo = app.repositoryProvider.get()
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return k4.d_2(repo, application) as T
                }

                5 -> {
                    val repo = app.repositoryProvider.get()
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return z(repo, application) as T
                }

                // This is the only branch that takes the application without the repository.
                4 -> {
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return d4.h_2(application) as T
                }

                3 -> {
                    val repo = app.repositoryProvider.get()
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return g4.o_2(repo, application) as T
                }

                2 -> {
                    val repo = app.repositoryProvider.get()
                    val application = app.appModule.a as BaseApplication
                    A6.c_2.k(application)
                    return g4.d_2(repo, application) as T
                }

                1 -> {
                    val instance = D4.u_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                0 -> {
                    val instance = H4.a_2()
                    instance.dataSource = app.dataSourceProvider.get()
                    instance.preferences = app.preferencesProvider.get()
                    instance.analytics = app.analyticsProvider.get()
                    return instance as T
                }

                else -> throw AssertionError(id)
            }
        }
    }
}
