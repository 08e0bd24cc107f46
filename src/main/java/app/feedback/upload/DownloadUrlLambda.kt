package app.feedback.upload

import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import kotlin.jvm.internal.Ref

/**
 * One image of a feedback send is uploaded: its download address joins [urls]. The listeners of
 * every image share the list and the two counters, and the last one to finish saves the record.
 */
class DownloadUrlLambda(
    val ref: StorageReference,
    val urls: ArrayList<String?>,
    val successCount: Ref.IntRef,
    val failureCount: Ref.IntRef,
    val fragment: FeedbackFragment,
    val document: DatabaseReference,
    val email: String,
    val problemType: String,
    val content: String
) {
    fun invoke(snapshot: UploadTask.TaskSnapshot) {
        val failure = UploadFailureListener(fragment, email, problemType, content, urls, failureCount, successCount, document)
        ref.downloadUrl.addOnSuccessListener { uri ->
            urls.add(uri.toString())
            successCount.element++
            failure.saveWhenAllCounted()
        }.addOnFailureListener(failure)
    }
}
