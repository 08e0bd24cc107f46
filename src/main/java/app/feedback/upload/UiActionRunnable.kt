/*
 * Performs one of several small UI updates, picked by the integer kind and run on whatever thread
 * posts it. It can show a toast on the feedback screen, scroll the document or image results back
 * to the top once a scan has counted files and folders, or clear a pending action. The target is
 * cast to the type each kind expects, and unlisted kinds do nothing.
 */
package app.feedback.upload

import android.widget.Toast
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanDocumentWorker
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanImageWorker
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import app.databinding.RadioSettingsBinding
import app.databinding.ResultsPageAltBaseBinding

class UiActionRunnable : Runnable {
    val target: Any?
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as FeedbackFragment
                Toast.makeText(fragment.requireContext(), 2132017806, Toast.LENGTH_SHORT).show()
            }
            16 -> {
                val fragment = target as FindDocumentFragment
                // Both the file count and the folder count must be non-zero before the list is
                // scrolled to the top.
                if (ScanDocumentWorker.fileCount != 0 && ScanDocumentWorker.folderCount != 0) {
                    val fileAdapter = fragment.dataBinding as ResultsPageAltBaseBinding
                    fileAdapter.itemList.scrollToPosition(0)
                }
            }
            17 -> {
                val fragment = target as FindImageFragment
                // Besides both non-zero counts, this also requires the interstitial-ready flag.
                val areConditionsTrue = fragment.isInterstitialReady && ScanImageWorker.fileCount != 0 && ScanImageWorker.folderCount != 0
                if (areConditionsTrue) {
                    val fileAdapter = fragment.dataBinding as RadioSettingsBinding
                    fileAdapter.listView.scrollToPosition(0)
                    val isSelecting = fragment.isSelecting
                    // Because isSelecting is set after the toast, the count toast shows only while
                    // the flag is false; later runs just scroll.
                    if (!isSelecting) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(2132017787, ScanImageWorker.fileCount, ScanImageWorker.folderCount), Toast.LENGTH_SHORT).show()
                        fragment.isSelecting = true
                    }
                }
            }
            20 -> {
                val fragment = target as QuaroTraFragment
                // Drops the fragment's pending action reference.
                fragment.pendingAction = null
            }
        }
    }
}
