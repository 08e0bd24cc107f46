package app.analytics

import android.app.Application
import com.facebook.appevents.j_2
import com.facebook.appevents.l_2
import com.facebook.e_2
import h5.a_2
import java.math.BigDecimal
import java.util.Currency

class FacebookTracker {
    @JvmField
    var appEventsLogger: j_2? = null

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: FacebookTracker? = null
        @JvmField
        val INITIALIZER = Initializer()
    }
    /**
     * Does nothing until Initializer.initialize has set appEventsLogger. BigDecimal.valueOf uses
     * the double's string form, so 9.99 is logged as 9.99.
     */
    fun logPurchase(amount: Double, currency: String) {
        appEventsLogger?.let { logger ->
            val priceBigDecimal = BigDecimal.valueOf(amount)
            // Throws IllegalArgumentException for a code that is not ISO 4217. This happens
            // outside the try blocks, so the caller sees it.
            val currencyInstance = Currency.getInstance(currency)
            val loggerImpl = logger.a
            // Every step is checked and its failures reported through h5.a_2, for the logger and its class
            if (!a_2.b(loggerImpl)) {
                try {
                    if (a_2.b(loggerImpl)) {
                        return
                    }
                    try {
                        if (a_2.b(l_2::class.java)) {
                            return
                        }
                        try {
                            loggerImpl.h(priceBigDecimal, currencyInstance, null, false, null)
                        } catch (e: Throwable) {
                            a_2.a(l_2::class.java, e)
                        }
                    } catch (e: Throwable) {
                        a_2.a(loggerImpl, e)
                    }
                } catch (e: Throwable) {
                    a_2.a(loggerImpl, e)
                }
            }
        }
    }

    class Initializer {
        fun initialize(application: Application) {
            // Double-checked locking. INSTANCE is volatile and assigned last, so no thread sees it
            // before its logger is set.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        val instance = FacebookTracker()

                        e_2.i(application)
                        e_2.u = true

                        l_2.a_2.b(application, null)

                        instance.appEventsLogger = j_2(application)

                        INSTANCE = instance
                    }
                }
            }
        }
    }
}
