package ads

import ads.tracking.UiCallback
import ads.tracking.UploadCallback
import app.ads2.ConsentRequester
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.android.ump.ConsentRequestParameters

/**
 * Starts the splash's ad set-up once the App is ready: asks UMP for the consent information. Its
 * answer goes through ConsentRequester (form if required) or UploadCallback (failure) to
 * UiCallback.onConsentGathered, which sets up and loads the ads.
 */
class AdsInitializer(private val activity: SplashActivity) {
    fun install(activity: SplashActivity = this.activity) {
        val consentManager = activity.googleMobileAdsConsentManager
        // Asked once per consent manager, however often the App reports it is ready.
        if (!consentManager.requested.compareAndSet(false, true)) return
        val onDone = UiCallback(activity, 0)
        consentManager.consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            ConsentRequester(activity, consentManager, onDone),
            UploadCallback(onDone, 0)
        )
    }
}
