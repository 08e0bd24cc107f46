/*
 * Lazily creates one shared FirebaseAnalytics instance with double-checked locking. The volatile
 * field lets callers skip the lock once it is set, and the inner check stops two threads from both
 * creating it.
 */
package app.analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {

    private val lock = Any()

    @Volatile
    private var analytics: FirebaseAnalytics? = null

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {
                    val app = FirebaseApp.getInstance()
                    // applicationContext also checks that the app has not been deleted
                    analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return analytics!!
    }
}
