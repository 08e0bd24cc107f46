package app.feedback.upload

import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.database.DatabaseReference
import kotlin.jvm.internal.Ref

/**
 * One image of a feedback send failed to upload. Once every picked image is counted, the record
 * {email, problemType, content, images, timestamp} is saved with the addresses that did upload;
 * when none did, the send fails.
 */
class UploadFailureListener(
    val fragment: FeedbackFragment,
    val email: String,
    val problemType: String,
    val content: String,
    val urls: ArrayList<String?>,
    val failureCount: Ref.IntRef,
    val successCount: Ref.IntRef,
    val document: DatabaseReference
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        failureCount.element++
        if (successCount.element == 0 && failureCount.element == fragment.selectedImages.size) {
            FeedbackFailureListener(fragment).onFailure(e)
        } else {
            saveWhenAllCounted()
        }
    }

    fun saveWhenAllCounted() {
        if (successCount.element + failureCount.element < fragment.selectedImages.size) return
        val feedback = mapOf(
            "email" to email,
            "problemType" to problemType,
            "content" to content,
            "images" to urls,
            "timestamp" to System.currentTimeMillis()
        )
        document.setValue(feedback)
            .addOnSuccessListener(CallbackDispatcher(fragment, 0)::invoke)
            .addOnFailureListener(FeedbackFailureListener(fragment))
    }
}
