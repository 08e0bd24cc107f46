/*
 * When a Play services task fails, this ignores the exception, switches to the fragment's activity
 * UI thread and runs the kind-0 branch of UiActionRunnable, which shows a short toast.
 */
package app.feedback.upload

import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.android.gms.tasks.OnFailureListener

class FeedbackFailureListener : OnFailureListener {
    val fragment: FeedbackFragment

    constructor(fragment: FeedbackFragment) {
        this.fragment = fragment
    }

    override fun onFailure(exception: Exception) {
        fragment.requireActivity().runOnUiThread(UiActionRunnable(fragment, 0))
    }
}
