package app.ads2

import ads.tracking.UiCallback
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** Once the consent form is done with (or was not needed), consent is gathered: onDone goes on. */
class ConsentFormListener(
    private val manager: ConsentManager,
    private val onDone: UiCallback,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        Log.d("[Base_Project]", "ConsentManager ##### canRequestAds ${manager.consentInformation.canRequestAds()}")
        onDone.onConsentGathered(formError)
    }
}
