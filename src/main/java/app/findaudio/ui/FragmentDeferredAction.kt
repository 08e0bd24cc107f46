/*
 * Wraps one of four deferred UI actions as a no-argument callback. The actionId picks the branch,
 * and each branch casts target and argument to the types it expects. Ids 0 and 1 open dialogs on
 * the audio and image fragments. Id 2 logs a list and shows the recovery screen's list in place of
 * its other layouts. Every other id updates the large-video screen and may navigate to results.
 */
package app.findaudio.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import app.click.DispatchRunnable
import app.injection.DirectoryPickerResult
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker

class FragmentDeferredAction(private val actionId: Int, private val target: Any, private val argument: Any) : Function0<Unit> {
    override fun invoke() {
        when(actionId) {
            0 -> {
                val target = this.target as FindAudioFragment
                target.showDirectoryPicker(argument as DirectoryPickerResult)
            }
            1 -> {
                val target = this.target as FindImageFragment
                target.showSaveAsDialog(argument as (Array<String>) -> Unit)
            }
            2 -> {
                // Here the roles swap: target holds the list and argument holds the fragment, so a
                // mismatched pair throws ClassCastException.
                val target = this.target as List<*>
                val argument = this.argument as RecoveryFragment
                Log.d("RecoveryList", target.toString())
                argument.dataBinding.bottomLayout.visibility = View.GONE
                argument.dataBinding.headerLayout.visibility = View.GONE
                argument.dataBinding.recyclerView.visibility = View.VISIBLE
                argument.dataBinding.progressBar.visibility = View.GONE
            }
            else -> {
                val target = this.target as List<*>
                val argument = this.argument as SolviLixVideosFragment
                // The touch listener is removed only when the list has entries and the scan has
                // finished. An empty list leaves it in place.
                if (target.isNotEmpty() && argument.isScanFinished) {
                    argument.dataBinding.selectionButton.setOnTouchListener(null)
                }
                // Queues DispatchRunnable with code 18 on the list view's message queue, so it
                // runs later on the UI thread and not during this call.
                argument.dataBinding.list.post(DispatchRunnable(argument, 18))
                val findNavController = argument.findNavController()
                
                val currentDestination = findNavController?.currentDestination
                // Navigation is attempted only while the current destination is the large-video
                // fragment. A null controller or destination skips it.
                if (currentDestination != null && currentDestination.id == R.id.solviLixVideosFragment) {
                    // All four conditions must hold. For example, fileCount 3 with folderCount 0
                    // does not navigate.
                    if (argument.isScanFinished && ScanLargeVideoWorker.fileCount != 0 && ScanLargeVideoWorker.folderCount != 0 && !argument.localStorage.isExitFromScanSuccess) {
                        val navArgs = Bundle()
                        navArgs.putInt("FRAGMENT_TYPE", 5)
                        navArgs.putInt("NUMBER_SCANNED", argument.adapter.getMediaCount())
                        argument.findNavController()?.navigate(R.id.activity_results, navArgs)
                    }
                }
            }
        }
    }
}
