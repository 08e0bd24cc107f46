/*
 * Runs once the image list has new items. It updates the list's loading UI and may open the
 * scan-result dialog.
 */
package app.findfiles.listeners

import android.os.Bundle
import app.feedback.upload.UiActionRunnable
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanImageWorker

class FindImageUpdateAction(
    private val items: List<Any?>,
    private val fragment: FindImageFragment,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The loading bar and caption are hidden only when there are items and the interstitial is
        // ready. Clearing the radio button's touch listener lets touches reach the button again.
        if (items.isNotEmpty() && fragment.isInterstitialReady) {
            fragment.dataBinding.radioButton.setOnTouchListener(null)
            fragment.dataBinding.loadingBar.visibility = android.view.View.GONE
            fragment.dataBinding.captionText.visibility = android.view.View.GONE
        }
        // This post runs whether or not the navigation checks below pass.
        fragment.dataBinding.listView.post(UiActionRunnable(fragment, 17))
        val navController = fragment.findNavController() ?: return Unit


        // Each guard returns early in turn. Navigation needs the fragment to be the current
        // destination, the interstitial to be ready, both scan counts to be non-zero and no exit
        // from a successful scan.
        if (navController.currentDestination?.id != R.id.findImageFragment) {
            return Unit
        }
        if (!fragment.isInterstitialReady) return Unit
        if (ScanImageWorker.fileCount == 0 || ScanImageWorker.folderCount == 0) {
            return Unit
        }
        if (fragment.localStorage.isExitFromScanSuccess()) return Unit

        // FRAGMENT_TYPE 0 and the adapter's image count are passed to the scan dialog.
        val bundle = Bundle().apply {
            putInt("FRAGMENT_TYPE", 0)
            putInt("NUMBER_SCANNED", fragment.adapter.getImageCount())
        }

        fragment.findNavController()?.navigate(
            R.id.action_scan_dialog,
            bundle,
        )
        // The flag is set only after navigation has been requested.
        fragment.isBackAdShown = true
        return Unit
    }
}
