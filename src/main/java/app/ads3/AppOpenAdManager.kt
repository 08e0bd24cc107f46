/*
 * Watches activity starts across the whole application to decide when an app-open ad may be shown,
 * and holds the AdCallback listeners and loading dialog that forwarders use. The init block
 * registers this instance as both a process lifecycle observer and activity callback, so
 * constructing it starts tracking. On each start, isTargetActivity is recomputed from
 * config.targetActivities and the shared AdTrackingFlags are checked. If the holder has an ad
 * available, showing is launched in the process lifecycle scope.
 */
package app.ads3

import ads.listener.AdCallback
import ads.splash.SplashAdController
import ads.tracking.AdTrackingFlags
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("unused")
class AppOpenAdManager(
    val application: Application,
    val lifecycleOwner: ProcessLifecycleOwner,
    val config: AppOpenAdConfig
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    val tag = this.javaClass.simpleName
    var isTargetActivity = false
    var isAdShowing = false
    var isPendingShow = false
    var isEnabled = true

    /**
     * Copy-on-write iteration uses a snapshot, so listeners can be added or removed while a
     * forwarder loops over them.
     */
    val listeners = CopyOnWriteArrayList<AdCallback>()

    var loadingDialog: SplashAdController? = null

    /**
     * loadingDialog is cleared even when dismiss throws, so the same controller is never dismissed
     * twice.
     */
    fun dismissDialog() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            loadingDialog = null
            e.printStackTrace()
        }
    }

    fun forEachListener(callback: (AdCallback) -> Any?) {
        listeners.forEach { callback(it) }
    }

    val adLoader = AppOpenAdHolder().apply {
        this.id = this@AppOpenAdManager.config.id
        this.config = this@AppOpenAdManager.config
        this.listenerForwarder = AdListenerForwarder(this@AppOpenAdManager)
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isEnabled) return

        isTargetActivity = config.targetActivities.any { it.simpleName == activity::class.simpleName }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isEnabled) return

        Log.e(tag, "onActivityStarted: ${activity::class.simpleName}")
        isTargetActivity = config.targetActivities.any { it.simpleName == activity::class.simpleName }
        // A set skipNextShow consumes this start and returns early; it is cleared only when the
        // started activity is not a target, so starting a target activity leaves it set.
        if (with(AdTrackingFlags) {
                skipNextShow.also {
                    if (it && !isTargetActivity) skipNextShow = false
                }
            }) return

        if (!isTargetActivity && !isAdShowing && !AdTrackingFlags.suppressShow && !AdTrackingFlags.skipNextShow && isEnabled) {
            // Any process state other than exactly CREATED skips the show.
            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.CREATED) return
            if (adLoader.isAvailable()) {
                lifecycleOwner.lifecycleScope.launch(block = ShowAppOpenResumeContinuation(this, activity))
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (!isEnabled) return

        isTargetActivity = config.targetActivities.any { it.simpleName == activity::class.simpleName }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        // While a show is pending, every activity pause asks the holder to prepare again with the
        // application.
        if (isPendingShow) adLoader.prepare(application)
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
