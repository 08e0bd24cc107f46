package app.analytics

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class FacebookTracker {
    @JvmField
    var appEventsLogger: AppEventsLogger? = null

    companion object {
        @JvmField
        @Volatile
        var instance: FacebookTracker? = null
        @JvmField
        val initializer = Initializer()
    }
    /**
     * Does nothing until Initializer.initialize has set appEventsLogger. BigDecimal.valueOf uses
     * the double's string form, so 9.99 is logged as 9.99.
     */
    fun logPurchase(amount: Double, currency: String) {
        appEventsLogger?.let { logger ->
            val priceBigDecimal = BigDecimal.valueOf(amount)
            // Throws IllegalArgumentException, to the caller, for a code that is not ISO 4217.
            val currencyInstance = Currency.getInstance(currency)
            logger.logPurchase(priceBigDecimal, currencyInstance)
        }
    }

    class Initializer {
        fun initialize(application: Application) {
            // Double-checked locking. instance is volatile and assigned last, so no thread sees it
            // before its logger is set.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        val instance = FacebookTracker()

                        FacebookSdk.sdkInitialize(application)

                        AppEventsLogger.activateApp(application)

                        instance.appEventsLogger = AppEventsLogger.newLogger(application)

                        FacebookTracker.instance = instance
                    }
                }
            }
        }
    }
}
