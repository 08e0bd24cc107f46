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
        var INSTANCE : FirebaseTracker? = null
        @JvmField
        val INITIALIZER = Initializer()
    }

    class Initializer{
        fun initialize(context: Context){
            // Same double-checked locking. INSTANCE is assigned only after firebaseAnalytics, so a
            // non-null INSTANCE always has it set.
            if (INSTANCE == null){
                synchronized(this){
                    if (INSTANCE == null){
                        val instance = FirebaseTracker()
                        Log.e("TAG", "wqe: ",)
                        instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        INSTANCE = instance
                    }
                }
            }
        }
    }
}
