/*
 * Runs one deferred step on a screen picked by kind. The steps are: confirming sent feedback and
 * leaving the screen, clearing a stored toast reference, greying out and disabling the preview's
 * bottom bar, or asking the recovery view model to reload.
 */
package app.feedback.upload

import app.databinding.VideoViewerBaseBinding
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment

/**
 * Runnable counterpart of ClickDispatcher. `kind` picks the branch and the type `target` is cast
 * to, and a mismatch throws ClassCastException when run.
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 0, 22, 23 and 24 do nothing.
        when (this.kind) {
            0 -> {
                val feedbackFragment = this.target as FeedbackFragment
                // The toast is made before navigateUp, while requireContext still has an attached
                // fragment. If findNavController returns null, the screen stays open.
                Toast.makeText(feedbackFragment.requireContext(), R.string.submitSuccess, Toast.LENGTH_SHORT).show()
                feedbackFragment.findNavController()?.navigateUp()
            }
            22 -> {
                (this.target as FindDocumentFragment).emptyToast = null
                return
            }
            23 -> {
                val previewFragment = this.target as PreviewFragment
                val binding = previewFragment.dataBinding as VideoViewerBaseBinding
                // The bar is tinted from a color resource and made both non-clickable and
                // disabled, so it looks and acts inactive. Nothing in this class turns it back on.
                val colorStateList = androidx.core.content.ContextCompat.getColorStateList(previewFragment.requireContext(), 2131099751)
                binding.bottomLayout.setBackgroundTintList(colorStateList)
                (previewFragment.dataBinding as VideoViewerBaseBinding).bottomLayout.setClickable(
                    false
                )
                (previewFragment.dataBinding as VideoViewerBaseBinding).bottomLayout.setEnabled(
                    false
                )
            }
            24 -> {
                val recoveryFragment = this.target as RecoveryFragment
                recoveryFragment.viewModel.refreshData()
            }
        }
    }
}
