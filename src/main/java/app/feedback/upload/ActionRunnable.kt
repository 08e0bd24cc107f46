/*
 * Runs a follow-up step on a fragment, chosen by the integer type given at construction. Type 0
 * reports a failed feedback send. Types 3 and 15 react to finished audio and video scans: they
 * scroll the list to the top and show the file and folder counts once, guarded by a flag on the
 * fragment. Type 17 refreshes the recovery view model, and type 18 scrolls the large-video list.
 * The scan branches read their counts from the worker classes, not the fragment, so those counts
 * must already be filled in.
 */
package app.feedback.upload

import android.os.Bundle
import android.widget.Toast
import app.databinding.RadioSettingsAltBinding
import app.databinding.ToggleListItemBinding as SolviLixVideosBinding
import app.databinding.ResultsPageBaseBinding
import app.media.BaseItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findAudio.viewmodel.ScanAudioWorker
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.findVideo.viewmodel.ScanVideoWorker
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment

/**
 * Runs one action chosen by type. The target must be the class that type's branch casts it to, or
 * run() throws ClassCastException.
 */
class ActionRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        // A type value with no branch below matches nothing, and run() returns without any effect.
        when (type) {
            0 -> {
                Toast.makeText(
                    (target as FeedbackFragment).requireContext(),
                    R.string.failed_to_send_feedback,
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 -> {
                val fragment = target as FindAudioFragment
                // Both counts must be nonzero; a scan that found no files or no folders leaves the
                // list and the flag untouched, so a later run can still act.
                if (fragment.interBackAdEnabled && ScanAudioWorker.scannedFileCount != 0 && ScanAudioWorker.scannedFolderCount != 0) {
                    (fragment.dataBinding as ResultsPageBaseBinding).itemList.scrollToPosition(0)
                    // isScanComplete is set true at the end of this block, so later runs on the
                    // same fragment only scroll and never repeat the toast or the navigation.
                    if (!fragment.isScanComplete) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(
                                R.string.scan_success_msg,
                                ScanAudioWorker.scannedFileCount,
                                ScanAudioWorker.scannedFolderCount
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        val navController = fragment.findNavController()
                        val fragmentId = navController?.currentDestination?.id
                        // A null controller or a different current destination fails this test, so
                        // the interstitial screen opens only from this fragment and only for
                        // non-premium users.
                        if (fragmentId == R.id.findAudioFragment && !fragment.localStorage.isPremium()) {
                            val bundle = Bundle().apply {
                                putInt("FRAGMENT_TYPE", 6)
                                // Counts list entries whose type is 1, so five entries with three
                                // of type 1 give 3; an entry that is not a BaseItem makes the cast
                                // throw.
                                putInt("NUMBER_SCANNED", fragment.adapter.currentList.filter { (it as BaseItem).type == 1 }.size)
                            }
                            fragment.findNavController()?.navigate(R.id.action_fragmentScanAudio_to_showInterstitialAdFragment, bundle)
                        }
                        fragment.isScanComplete = true
                    }
                }
            }
            15 -> {
                val fragment = target as FindVideoFragment
                if (fragment.adShown && ScanVideoWorker.fileCount != 0 && ScanVideoWorker.folderCount != 0) {
                    (fragment.dataBinding as RadioSettingsAltBinding).listView.scrollToPosition(0)
                    // isLoading is the shown-once guard here: while it is false the toast shows,
                    // and then it is set true.
                    if (!fragment.isLoading) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.scan_success_msg, ScanVideoWorker.fileCount, ScanVideoWorker.folderCount),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.isLoading = true
                    }
                }
            }
            17 -> {
                (target as RecoveryFragment).viewModel.refresh()
            }
            18 -> {
                val fragment = target as SolviLixVideosFragment
                // There is no guard flag, so every run with nonzero counts scrolls again.
                if (ScanLargeVideoWorker.fileCount != 0 && ScanLargeVideoWorker.folderCount != 0) {
                    (fragment.dataBinding as SolviLixVideosBinding).list.scrollToPosition(0)
                }
            }
        }
    }
}
