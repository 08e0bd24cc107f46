package ads.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Where caught exceptions go: Crashlytics' non-fatal reports. */
object ErrorReporter {
    @JvmStatic
    fun getInstance(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
