/*
 * Reacts to a finished list load by unlocking and tidying the screen that owns it, with type
 * choosing the screen. Type 0 handles FindDocumentFragment: with items and adLoaded set, it
 * removes the select control's touch listener, hides loading views and posts ActionRunner code 23
 * to the list. Other types handle SolviLixVideosFragment: they unlock selection when the scan is
 * done and always post DispatchRunnable code 20. If the scan found files in folders, they may also
 * open the scan verification dialog.
 */
package app.findfiles.listeners

import android.os.Bundle
import android.view.View
import com.example.photorecovery.R
import app.databinding.ResultsPageAltBaseBinding
import app.databinding.ToggleListItemBinding
import app.dispatch2.ActionRunner
import app.click.DispatchRunnable as LayoutRunnable
import com.example.photorecovery.ui.base.BaseFragmentBinding
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker

class FindDocumentLayoutCallback(
    private val items: List<*>,
    private val binding: BaseFragmentBinding<*>, // the fragment whose list was loaded
    private val type: Int
) : () -> Any? {
    /**
     * Type 0 expects a FindDocumentFragment. Other types expect a SolviLixVideosFragment, and a
     * mismatch throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fragment = binding as FindDocumentFragment
                // An empty list or a missing adLoaded flag leaves the loading views visible and
                // the touch listener on.
                if (items.isNotEmpty() && fragment.adLoaded) {
                    val b = fragment.dataBinding as ResultsPageAltBaseBinding
                    // Removing the touch listener lets touches reach the radio button's normal
                    // handling again.
                    b.selectRadio.setOnTouchListener(null)
                    b.loadingBar.visibility = View.GONE
                    b.titleText.visibility = View.GONE
                    (fragment.dataBinding as ResultsPageAltBaseBinding).itemList.post(ActionRunner(fragment, 23))
                }
            }
            else -> {
                val fragment = binding as SolviLixVideosFragment
                // Selection is only unlocked when there are items and the scan has finished; the
                // runnable below is posted either way.
                if (items.isNotEmpty() && fragment.isScanFinished) {
                    val videosBinding = fragment.dataBinding as ToggleListItemBinding
                    videosBinding.selectionButton.setOnTouchListener(null)
                }
                (fragment.dataBinding as ToggleListItemBinding).list.post(
                    LayoutRunnable(
                        fragment, 20
                    )
                )
                val navController = fragment.findNavController()
                // Navigates only while this fragment is the current destination, so a callback
                // that arrives after leaving the screen does not open the dialog.
                if (navController != null && navController.currentDestination != null && navController.currentDestination!!.id == R.id.solviLixVideosFragment) {
                    // Both worker counters must be nonzero. For example, 4 files in 0 folders
                    // opens no dialog. The dialog is also skipped once the exit-from-scan-success
                    // flag is set.
                    if (fragment.isScanFinished && (ScanLargeVideoWorker.fileCount != 0 && ScanLargeVideoWorker.folderCount != 0) &&
                        !(fragment.localStorage.isExitFromScanSuccess())
                    ) {
                        val bundle = Bundle()
                        // FRAGMENT_TYPE 5 is passed to the dialog along with the adapter's media
                        // count as the number scanned.
                        bundle.putInt("FRAGMENT_TYPE", 5)
                        bundle.putInt(
                            "NUMBER_SCANNED",
                            fragment.adapter.getMediaCount()
                        )
                        fragment.findNavController()
                            ?.navigate(R.id.action_solviLixVideosFragment_to_scanVerificationDialogFragment, bundle)
                    }
                }
            }
        }
        return Unit
    }
}
