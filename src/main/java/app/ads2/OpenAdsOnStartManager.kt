/*
 * Holds the shared state and event stream for the splash app-open ad. loadAd starts a load whose
 * callback stores the ad, the splash timer shows it, and the full-screen callback flips isShowing;
 * every step reports an AdEvent through postData.
 */
package app.ads2

import android.os.Bundle
import com.example.photorecovery.App
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object OpenAdsOnStartManager {

    var loadedAd: AppOpenAd? = null
    var isShowing = false
    var enabled = true
    var lastLoadedMillis = 0L
    /**
     * With replay 0 and no buffer, only collectors subscribed at emit time receive an event; later
     * subscribers never see earlier events.
     */
    val events = MutableSharedFlow<AdEvent>(replay = 0)
    var currentPlacement = ""

    fun loadAd(activity: SplashActivity) {
        val cb = AppOpenLoadCallback(activity)
        AppOpenAd.load(
            App.instance,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    Bundle()
                )
                .build(),
            cb
        )
    }

    /**
     * SupervisorJob keeps one failed emit from cancelling the scope for later posts.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun postData(
        event: AdEvent,
    ) {
        scope.launch {
            delay(0)
            events.emit(event)
        }
    }
}
