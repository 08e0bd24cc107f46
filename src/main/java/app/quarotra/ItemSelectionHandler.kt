/*
 * Handles two fragment callbacks, chosen by kind: 0 takes a date-range pick and reapplies the list
 * filter, and any other kind opens a tapped file. Opening a file sets viewModel.loading, which
 * ListUpdateHandler reads to treat the next list delivery as a return from the preview screen.
 */
package app.quarotra

import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.databinding.ToggleListItemBase
import app.media.FileItem
import android.os.Bundle
import android.util.Log
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import java.io.File

public class ItemSelectionHandler(public val fragment: QuaroTraFragment, public val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p0: Any) {
        when (kind) {
            0 -> {
                // Expects a Pair whose first and second are Numbers; any other shape throws
                // ClassCastException.
                val selection = p0 as Pair<*, *>
                fragment.startDate = (selection.first as Number).toLong()
                fragment.endDate = (selection.second as Number).toLong()

                Log.d("Start & end date", "start: " + fragment.startDate + ", end: " + fragment.endDate)
                fragment.viewModel.applyDateFilter(fragment.startDate, fragment.endDate)
                // A new filter clears select-all before the selection views are redrawn.
                fragment.isSelectAll = false
                fragment.refreshSelectionViews()
                val itemCheckBinding = fragment.dataBinding as ToggleListItemBase
                itemCheckBinding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_filter_check
                    )
                )
            }

            else -> {
                val item = p0 as FileItem
                if (!fragment.isScanFinished) {
                    fragment.showScanInProgressMessage()
                } else {
                    // item.file must be non-null here, or the !! throws NullPointerException.
                    val file: File = item.file!!
                    // The first tap ever logs the FR event and flips the stored flag, so every
                    // later tap logs AG.
                    if (fragment.localStorage.isFirstRecoverySlItem()) {
                        fragment.localStorage.setFirstRecoverySlItem()
                        fragment.logEvent("RECOVERY_SL_ITEM_FR")
                    } else {
                        fragment.logEvent("RECOVERY_SL_ITEM_AG")

                    }
                    item.let { fileItem ->
                        fragment.viewModel.previewFile = fileItem
                        println("FindImageFragment.onItemClick previewFile: $fileItem")
                        val filePath = file.absolutePath
                        fragment.viewModel.loading = true

                        // previewFile and loading are already set at this point, even when no
                        // NavController is found and nothing navigates.
                        fragment.findNavController()?.let { navController ->
                            val bundle = Bundle().apply {
                                putString("filePath", filePath)
                                putInt("fileType", 0)
                                putBoolean("isFromRecovered", true)
                            }
                            navController.navigate(R.id.houseAdFragment, bundle)
                        }
                    }
                }
            }
        }
    }
}
