/*
 * Runs a deferred step whose inputs depend on type. Type 0 opens the save-as folder dialog of
 * FindDocumentFragment with the given folder handler. Other types update the QuaroTraFragment
 * header after its list loads, choosing between empty, filtered-empty and non-empty layouts once
 * the fragment is ready. They then post ScreenshotScanRunnable code 1 and may open the scan
 * verification dialog.
 */
package app.findfiles.listeners

import android.view.View
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import app.databinding.ToggleListItemBase
import app.quarotra.ScreenshotScanRunnable
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.worker.ScanScreenshotWorker

class FindDocumentListCallback(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {
    /**
     * The roles of first and second depend on type. Type 0 is (FindDocumentFragment,
     * what to do with the picked folder). Other types are (List, QuaroTraFragment).
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fragment = first as FindDocumentFragment
                // Unchecked cast: the function's parameter types are erased, so a handler of the
                // wrong shape only fails when the dialog calls it.
                val request = second as (String) -> Unit
                fragment.showSaveAsDialog(request)
            }
            else -> {
                val items = first as List<*>
                val fragment = second as QuaroTraFragment
                // The empty case and the non-empty case below exclude each other; when the
                // fragment is not ready neither runs, and only the post and navigation check
                // follow.
                if (items.isEmpty() && fragment.isReady) {
                    val b = fragment.dataBinding as ToggleListItemBase
                    b.progress.visibility = View.GONE
                    b.subtitle.visibility = View.GONE
                    b.selectionButton.setOnTouchListener(null)
                    // With no items the top bar is shown, so filter controls stay reachable.
                    b.topBar.visibility = View.VISIBLE
                    if ((fragment.viewModel).filterActive) {
                        // INVISIBLE keeps the caption and selection button's space in the layout,
                        // unlike GONE, while the icon switches to the active-filter image.
                        b.caption.visibility = View.INVISIBLE
                        b.selectionButton.visibility = View.INVISIBLE
                        (fragment.dataBinding as ToggleListItemBase).icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.filter_on
                            )
                        )
                    } else {
                        // Without an active filter, an empty result hides the footer entirely.
                        b.footer.visibility = View.GONE
                    }
                }
                if (items.isNotEmpty() && fragment.isReady) {
                    val b = fragment.dataBinding as ToggleListItemBase
                    b.progress.visibility = View.GONE
                    b.subtitle.visibility = View.GONE
                    // A non-empty list only drops the loading views and re-enables touches on the
                    // selection button; the top bar and footer are left as they are.
                    b.selectionButton.setOnTouchListener(null)
                }
                (fragment.dataBinding as ToggleListItemBase).list.post(ScreenshotScanRunnable(fragment, 1))
                val navController = fragment.findNavController()
                if (navController != null && navController.currentDestination?.id == R.id.quaroTraFragment) {
                    // Needs a ready fragment and nonzero file and folder counts from the
                    // screenshot worker, and is skipped once the exit-from-scan-success flag is
                    // set.
                    if (fragment.isReady && (ScanScreenshotWorker.fileCount != 0 && ScanScreenshotWorker.folderCount != 0) &&
                        !(fragment.localStorage.isExitFromScanSuccess())
                    ) {
                        val bundle = Bundle()
                        // FRAGMENT_TYPE 4 is passed along with the adapter's image count as the
                        // number scanned.
                        bundle.putInt("FRAGMENT_TYPE", 4)
                        bundle.putInt(
                            "NUMBER_SCANNED",
                            fragment.adapter.getImageCount()
                        )
                        fragment.findNavController()
                            ?.navigate(R.id.action_quaroTraFragment_to_scanVerificationDialogFragment, bundle)
                    }
                }
            }
        }
        return Unit
    }
}
