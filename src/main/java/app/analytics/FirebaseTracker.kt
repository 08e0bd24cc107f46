/*
 * Holds one lazily created FirebaseAnalytics handle in a volatile singleton.
 * Initializer.initialize builds it on the first call and returns at once on later calls, so
 * callers must run initialize before reading instance, which stays null until then.
 */
package app.analytics

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        @JvmField
        @Volatile
        var instance : FirebaseTracker? = null
        @JvmField
        val initializer = Initializer()
    }

    class Initializer{
        fun initialize(context: Context){
            // Same double-checked locking. instance is assigned only after firebaseAnalytics, so a
            // non-null instance always has it set.
            if (instance == null){
                synchronized(this){
                    if (instance == null){
                        val instance = FirebaseTracker()
                        // This runs only on the call that creates the instance, after the second
                        // null check.
                        Log.e("TAG", "wqe: ",)
                        instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        FirebaseTracker.instance = instance
                    }
                }
            }
        }
    }
}
