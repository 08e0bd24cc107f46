// Stand-in for Firebase Storage (firebase-storage): see FirebaseStorage.java.
package com.google.firebase.storage;

/**
 * Unlike Firebase, this stub's TaskSnapshot has no getBytesTransferred.
 */
public class UploadTask {
    private UploadTask() {}

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
