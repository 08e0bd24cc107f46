// Stand-in for Firebase Remote Config (firebase-config): the registry does not serve it and no config
// server is reachable. Values come from Java system properties named "rc.<key>", read at each get:
//   a run:  mvn -Pstart test -Drc.hien_qc=true -Drc.resume_ads=true -Drc.show_open_ads_resume=true
//   a test: System.setProperty("rc.hien_qc", "true")  (and System.clearProperty to undo)
// A key without a value reads Firebase's static defaults: false, 0 and "". A fetch always succeeds
// and completes on the main thread's looper.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return System.getProperty("rc." + key, "");
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
