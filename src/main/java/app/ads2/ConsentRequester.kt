/*
 * Listens for a successful consent-info update and logs it. It then asks UMP to load and show the
 * consent form only if one is required, passing the manager and onDone to ConsentFormListener for
 * the outcome.
 */
package app.ads2

import ads.tracking.UiCallback
import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentRequester(
    private val activity: Activity,
    private val manager: ConsentManager,
    private val onDone: UiCallback
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val message = arrayOf<Any?>("ConsentManager ##### FINISH requestConsentInfoUpdate").joinToString(" ; ")
        Log.d("[Base_Project]", message)

        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            ConsentFormListener(manager, onDone)
        )
    }
}
