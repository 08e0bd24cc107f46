/*
 * Applies end-of-scan UI updates for one of two screens, chosen by kind, and is built with the
 * scanned list and the fragment. For FindVideoFragment it hides the loading bar and caption and
 * detaches the toggle's touch listener once results exist and the ad has shown. It then posts
 * ActionRunnable(fragment, 15) to the list view. For QuaroTraFragment it switches between an empty
 * and a filled layout after a completed scan, posts ScreenshotScanRunnable(fragment, 1) and may
 * open resultFragment.
 */
package findVideo.callbacks

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.RadioSettingsAltBinding
import app.databinding.ToggleListItemBase as QuaroTraBinding
import app.feedback.upload.ActionRunnable
import app.quarotra.ScreenshotScanRunnable
import com.example.photorecovery.R
import com.example.photorecovery.ui.base.BaseFragmentBinding
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment

/**
 * Kind 0 casts binding to FindVideoFragment and any other kind to QuaroTraFragment. A
 * mismatched fragment throws ClassCastException.
 */
class FindVideoListUpdater(
    private val list: List<*>,
    private val binding: BaseFragmentBinding<*>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> { // updateUIOnScanComplete
                val fragment = binding as FindVideoFragment
                // Both conditions are needed to remove the toggle's touch listener. Otherwise the
                // current listener stays in place and the loading views keep their visibility.
                if (list.isNotEmpty() && fragment.adShown) {
                    (fragment.dataBinding as RadioSettingsAltBinding).radioButton.setOnTouchListener(null)
                    (fragment.dataBinding as RadioSettingsAltBinding).loadingBar.visibility = View.GONE
                    (fragment.dataBinding as RadioSettingsAltBinding).captionText.visibility = View.GONE
                }
                
                // Post a Runnable on the list view
                (fragment.dataBinding as RadioSettingsAltBinding).listView.post(ActionRunnable(fragment, 15))
            }
            
            else -> { // updates the remove screenshots screen after the scan
                val fragment = binding as QuaroTraFragment
                // With empty results after a completed scan, the progress views go away and the
                // top bar shows. The filterActive flag then decides whether the caption and
                // selection button become invisible with a placeholder icon or the footer is
                // hidden instead.
                if (list.isEmpty() && fragment.scanCompleted) {
                    (fragment.dataBinding as QuaroTraBinding).progress.visibility = View.GONE
                    (fragment.dataBinding as QuaroTraBinding).subtitle.visibility = View.GONE
                    (fragment.dataBinding as QuaroTraBinding).selectionButton.setOnTouchListener(null)
                    (fragment.dataBinding as QuaroTraBinding).topBar.visibility = View.VISIBLE
                    if (fragment.viewModel.filterActive) {
                        (fragment.dataBinding as QuaroTraBinding).caption.visibility = View.INVISIBLE
                        (fragment.dataBinding as QuaroTraBinding).selectionButton.visibility = View.INVISIBLE
                        val placeholder = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_image_placeholder)
                        (fragment.dataBinding as QuaroTraBinding).icon.setImageDrawable(placeholder)
                    } else {
                        (fragment.dataBinding as QuaroTraBinding).footer.visibility = View.GONE
                    }
                }
                // The two checks are exclusive on list emptiness, so at most one of them runs.
                // With scanCompleted false neither runs, and the runnable post and navigation
                // check below still run.
                if (list.isNotEmpty() && fragment.scanCompleted) {
                    (fragment.dataBinding as QuaroTraBinding).progress.visibility = View.GONE
                    (fragment.dataBinding as QuaroTraBinding).subtitle.visibility = View.GONE
                    (fragment.dataBinding as QuaroTraBinding).selectionButton.setOnTouchListener(null)
                }
                
                (fragment.dataBinding as QuaroTraBinding).list.post(ScreenshotScanRunnable(fragment, 1))
                
                // The result screen opens only while still on quaroTraFragment, after a
                // completed scan, until the result screen has been left once.
                val navController = fragment.findNavController()
                if (navController != null) {
                    val currentDestination = navController.currentDestination
                    // All four conditions must hold; a null destination or any other screen leaves
                    // the user where they are.
                    if (currentDestination != null && currentDestination.id == R.id.quaroTraFragment &&
                        fragment.scanCompleted && !fragment.localStorage.isExitFromScanSuccess()
                    ) {
                        val bundle = Bundle()
                        // The result screen gets FRAGMENT_TYPE 4 and the adapter's image count as
                        // NUMBER_SCANNED.
                        bundle.putInt("FRAGMENT_TYPE", 4)
                        bundle.putInt("NUMBER_SCANNED", fragment.adapter.getImageCount())
                        val resultNavController = fragment.findNavController()
                        if (resultNavController != null) {
                            resultNavController.navigate(R.id.resultFragment, bundle)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
