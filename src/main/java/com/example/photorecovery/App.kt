package com.example.photorecovery

import androidx.work.Configuration
import app.ads3.AppOpenAdManager
import app.data.RemoteConfigHelper
import app.feedback.upload.CallbackDispatcher
import app.injection.BaseApplication

/**
 * The Application; BaseApplication is its Hilt base. At start it fetches remote config, and the
 * config-fetched callback (CallbackDispatcher kind 1) sets up the ads, marks the app initialized
 * and runs the work queued in initCallbacks. WorkManager (Home's daily notification, the exit
 * reminder) is set up from this app on first use, with the default configuration.
 */
class App : BaseApplication(), Configuration.Provider {
    var isInitialized = false

    val initCallbacks: MutableList<() -> Unit> = mutableListOf()

    // The config-fetched callback names the same flag and queue isConfigFetched / pendingActions.
    var isConfigFetched: Boolean
        get() = isInitialized
        set(value) {
            isInitialized = value
        }

    val pendingActions: MutableList<() -> Unit>
        get() = initCallbacks

    /**
     * WorkManager starts on first use with the default configuration (the daily notification and
     * the exit reminder), as its start-up initializer is not in the manifest.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        instance = this
        super.onCreate()
        RemoteConfigHelper.fetchRemoteConfig(CallbackDispatcher(this, 1))
    }

    companion object {
        lateinit var instance: App

        /**
         * Set by the config-fetched callback when open/resume ads are switched on; null otherwise.
         */
        var appOpenAdManager: AppOpenAdManager? = null

        // Other callers name the same manager openAdManager, appResumeManager and adManager.
        val openAdManager: AppOpenAdManager?
            get() = appOpenAdManager

        val appResumeManager: AppOpenAdManager?
            get() = appOpenAdManager

        val adManager: AppOpenAdManager?
            get() = appOpenAdManager
    }
}
