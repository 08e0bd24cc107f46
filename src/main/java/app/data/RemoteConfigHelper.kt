/*
 * Reads Firebase Remote Config: one call fetches and activates remote values, and each getter
 * reads a named key from the singleton instance. Getters therefore return whatever values have
 * been activated so far, including before any fetch completes.
 */
package app.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigHelper {

    /**
     * Only the fetch uses this field; each getter calls getInstance, which returns the same
     * default singleton.
     */
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    // Fetches, activates the result and reports completion to l.
    fun fetchRemoteConfig(l: ((Boolean) -> Any?)) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(FetchCompleteListener(l))
    }

    fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    fun getClickHomeCount(): Int {
        // The stored Long is narrowed with toInt, so values outside the Int range wrap around.
        return FirebaseRemoteConfig.getInstance().getLong("click_home_count").toInt()
    }

    fun getClickRecoveryCount(): Int {
        return FirebaseRemoteConfig.getInstance().getLong("click_recovery_count").toInt()
    }

    fun getClickRemoveCount(): Int {
        return FirebaseRemoteConfig.getInstance().getLong("click_remove_count").toInt()
    }

    fun isShowOpenAdsResume(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_open_ads_resume")
    }

    fun isResumeAdsEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("resume_ads")
    }

    fun isShowCollapScan(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_collap_scan")
    }

    fun isQcEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("hien_qc")
    }
}
