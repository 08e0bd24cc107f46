// Stand-in for Firebase Crashlytics (firebase-crashlytics): the served SDK needs a configured
// FirebaseApp and Google's servers. Recorded exceptions are kept in memory and written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        recorded.add(throwable);
        Log.e("FirebaseCrashlytics", "non-fatal exception recorded", throwable);
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", String.valueOf(message));
    }

    /** The exceptions recorded so far in this process, oldest first. */
    public synchronized List<Throwable> recordedExceptions() {
        return new ArrayList<>(recorded);
    }
}
