package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs a caught error's message, and leaves it in Crashlytics' log for the next report. */
object ErrorLogger {
    @JvmStatic
    fun log(message: String?) {
        Log.e("ErrorLogger", message.toString())
        FirebaseCrashlytics.getInstance().log(message.toString())
    }

    // The file list and the click handlers name the same log so.
    @JvmStatic
    fun logError(message: String?) = log(message)
}
