/*
 * Moves a failed Play services task onto the main thread, where it runs ActionRunnable kind 0 for
 * the feedback fragment. Kind 0 of FragmentResultHandler does the same.
 */
package app.feedback.upload

import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.android.gms.tasks.OnFailureListener
import app.feedback.upload.ActionRunnable as FailureRunnable

class FailureHandler(val fragment: FeedbackFragment) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // requireActivity throws if the fragment is no longer attached when the failure arrives.
        fragment.requireActivity().runOnUiThread(FailureRunnable(fragment, 0))
    }
}
