package app.data

import app.config.RemoteConfig
import app.executors.DirectExecutor
import app.remotetasks.RemoteConfigContinuation
import app.tasks.FetchContinuation
import app.tasks.SelectorContinuation
import com.google.firebase.remoteconfig.internal.c_2
import java.util.HashMap

object RemoteConfigHelper {

    /**
     * Read once when the object is first used; the getters below call getInstance each time.
     */
    val remoteConfig = RemoteConfig.getInstance()

    // Fetches with the stored minimum fetch interval, activates the result and reports completion to l.
    fun fetchRemoteConfig(l: ((Boolean) -> Unit)) {
        val config = remoteConfig
        val fetchHandler = config.fetchHandler
        val metadata = fetchHandler.h
        val defaultFetchInterval = c_2.j
        // Falls back to c_2.j when metadata.a holds no stored interval.
        val minimumFetchInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
        // The copy keeps the added fetch-type header out of fetchHandler.i.
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        val cachedConfigs = fetchHandler.f.b()
        val fetchContinuation = FetchContinuation(fetchHandler, minimumFetchInterval, headers)
        // The fetch chains after the cached configs from fetchHandler.f.b() and runs on
        // fetchHandler.c.
        val fetchTask = cachedConfigs.continueWithTask(fetchHandler.c, fetchContinuation)
            .onSuccessTask(DirectExecutor.INSTANCE, SelectorContinuation(11))
        val activateContinuation = RemoteConfigContinuation(config, 1)
        // Activation runs on config.executor after a successful fetch; the listener sits at the
        // end of the chain.
        fetchTask.onSuccessTask(config.executor, activateContinuation)
            .addOnCompleteListener(FetchCompleteListener(l))
    }

    /**
     * The Long value is narrowed with toInt, so values outside Int range keep only their low 32
     * bits.
     */
    fun getClickHomeCount(): Int {
        return RemoteConfig.getInstance().getLong("click_home_count").toInt()
    }

    fun getClickRecoveryCount(): Int {
        return RemoteConfig.getInstance().getLong("click_recovery_count").toInt()
    }

    fun getClickRemoveCount(): Int {
        return RemoteConfig.getInstance().getLong("click_remove_count").toInt()
    }

    fun isShowOpenAdsResume(): Boolean {
        return RemoteConfig.getInstance().getBoolean("show_open_ads_resume")
    }

    fun isResumeAdsEnabled(): Boolean {
        return RemoteConfig.getInstance().getBoolean("resume_ads")
    }

    fun isShowCollapScan(): Boolean {
        return RemoteConfig.getInstance().getBoolean("show_collap_scan")
    }

    fun isQcEnabled(): Boolean {
        return RemoteConfig.getInstance().getBoolean("hien_qc")
    }
}
