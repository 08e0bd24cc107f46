/*
 * A Runnable that runs one of several UI updates on `target`, picked by the `type` code. The cast
 * in each branch fixes what `target` must be: 0 needs a SettingFragment, 4 a ComponentActivity,
 * and every other code a SolviLixVideosFragment. A wrong pairing fails with a ClassCastException
 * when the runnable runs.
 */
package app.click

import android.view.View
import android.widget.Toast

import com.example.photorecovery.R
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker
import com.example.photorecovery.ui.component.setting.view.SettingFragment


class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (this.type) {
            0 -> { // SETTINGFR
                val fragment = target as SettingFragment
                val binding = fragment.dataBinding

                    // The settings rating row is removed from layout with GONE, not just hidden.
                    binding.starRatingLayout.setVisibility(View.GONE)

            }

            // This calls invalidateMenu on the activity so its menu is rebuilt.
            4 -> (target as androidx.activity.ComponentActivity).invalidateMenu()

            else -> {
                val fragment = target as SolviLixVideosFragment
                // The toast and scroll happen only once the scan is finished and both counts are
                // non-zero. For example, 12 files in 3 folders pass, but 12 files in 0 folders
                // skip everything.
                if (fragment.isScanFinished && ScanLargeVideoWorker.fileCount != 0 && ScanLargeVideoWorker.folderCount != 0) {
                    val binding = fragment.dataBinding
                    binding.list.scrollToPosition(0)
                    // isResultToastShown stays true once set, so later runs still scroll to the
                    // top but show no second toast.
                    if (!fragment.isResultToastShown) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(
                                R.string.se_larger_files,
                                ScanLargeVideoWorker.fileCount,
                                ScanLargeVideoWorker.folderCount
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.isResultToastShown = true

                    }

                }
            }
        }
    }
}
