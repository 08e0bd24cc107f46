package app.ads2

import app.injection.BaseApplication
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Consent information comes from the application context, not an activity.
 */
class ConsentManager(context: BaseApplication) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val requested = AtomicBoolean(false)

}
