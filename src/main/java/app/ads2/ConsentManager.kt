/*
 * Holds the UMP consent information, taken from the application context, and an atomic flag that
 * starts false and can be set from any thread.
 */
package app.ads2

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class ConsentManager(context: Context) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context.applicationContext)

    val requested = AtomicBoolean(false)

}
