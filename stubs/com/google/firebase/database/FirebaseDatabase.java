// Stand-in for Firebase Realtime Database (firebase-database): the registry does not serve it and no
// database is reachable. Records are stored as JSON files under the app's files dir, in
// firebase-database/<path>.json.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import java.io.File;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final File root;

    private FirebaseDatabase(File root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-database"));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
