// Stand-in for Firebase Storage (firebase-storage): see FirebaseStorage.java.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

/**
 * Unlike Firebase Storage, this stub writes uploads to local files, and putFile returns a plain
 * Task rather than an UploadTask.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(storage, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    private File file() {
        return new File(storage.root, path);
    }

    /** Copies the content behind uri to the stored file, off the main thread. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        Executors.newSingleThreadExecutor().execute(() -> {
            File target = file();
            target.getParentFile().mkdirs();
            try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                for (int n; (n = in.read(buffer)) > 0; total += n) out.write(buffer, 0, n);
                source.setResult(new UploadTask.TaskSnapshot(this, total));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** The stored file's address on this device. */
    public Task<Uri> getDownloadUrl() {
        // Unlike Firebase's https download URL, this returns a local file Uri.
        File f = file();
        return f.exists() ? com.google.android.gms.tasks.Tasks.forResult(Uri.fromFile(f))
                : com.google.android.gms.tasks.Tasks.forException(new java.io.FileNotFoundException(path));
    }
}
