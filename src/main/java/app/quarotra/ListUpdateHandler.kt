/*
 * Reacts to two fragment streams, chosen by kind. Kind 0 receives the item list and redraws the
 * adapter and the empty or filled layout; any other kind receives the selected-item count and
 * updates the selection bar. The list path splits on viewModel.loading, which ItemSelectionHandler
 * sets before opening a preview, and that branch also finishes a deletion made there. Both paths
 * share fragment.selectableCount: the list path sets it to the number of type-1 items, and the
 * count path compares the selection with it to decide whether everything is selected.
 */
package app.quarotra

import androidx.core.content.ContextCompat
import app.databinding.ToggleListItemBase
import app.findfiles.listeners.FindDocumentListCallback
import app.media.BaseItem
import app.util3.FileUtil
import androidx.lifecycle.viewModelScope
import android.util.Log
import android.view.View
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import findVideo.callbacks.FindVideoListUpdater
import kotlinx.coroutines.launch
import quarotra.viewmodel.removeFileFromList
import quarotra.viewmodel.scanStatus
import java.util.Locale
import java.util.stream.Collectors
import kotlin.math.max

public class ListUpdateHandler(public val fragment: QuaroTraFragment, public val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(maybeFlowState: Any?) {
        when (kind) {
            0 -> {
                // The value must be a List of BaseItem for this cast to hold.
                val list = maybeFlowState as List<BaseItem>
                val binding = fragment.dataBinding as ToggleListItemBase
                // The filter icon shows its checked state whenever a filter is on, whichever
                // branch follows.
                if (fragment.viewModel.filterActive) {
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_filter_check
                        )
                    )
                }
                // Return from the preview screen: progress and subtitle are hidden without
                // checking isScanFinished.
                if (fragment.viewModel.loading) {
                    println("FindImageFragment.initObserver isFromPreview true")
                    binding.progress.setVisibility(View.GONE)
                    binding.subtitle.setVisibility(View.GONE)
                    // An empty list shows the top bar. With a filter on, the caption and select
                    // button become INVISIBLE so they keep their space; without a filter, the
                    // footer is removed.
                    if (list.isEmpty()) {
                        binding.topBar.setVisibility(View.VISIBLE)
                        if (fragment.viewModel.filterActive) {
                            binding.caption.setVisibility(View.INVISIBLE)
                            binding.selectionButton.setVisibility(View.INVISIBLE)
                            binding.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.ic_filter_check
                                )
                            )
                        } else {
                            binding.footer.setVisibility(View.GONE)
                        }
                    } else {
                        binding.topBar.setVisibility(View.GONE) // Hide topBar when data exists
                        binding.footer.setVisibility(View.VISIBLE) // Show footer
                        binding.caption.setVisibility(View.VISIBLE)
                        binding.selectionButton.setVisibility(View.VISIBLE)
                    }
                    // booleanFlow true marks that the previewed file was deleted. The scan-status
                    // and list-removal coroutines return at once, so setData below still uses the
                    // list as received.
                    val isDeleted = fragment.viewModel.booleanFlow.value
                    if (isDeleted) {
                        val statusViewModel = fragment.viewModel
                        statusViewModel.viewModelScope.launch { statusViewModel.scanStatus(false) }
                        val listViewModel = fragment.viewModel
                        listViewModel.viewModelScope.launch { listViewModel.removeFileFromList() }
                        // One fewer file can be selected, which keeps the select-all comparison in
                        // the count path in step.
                        fragment.selectableCount--
                        val previewFile = fragment.viewModel.previewFile
                        // Only a previewed file that was deleted lowers the checked count, clamped
                        // so it never goes below 0 (1 becomes 0, 0 stays 0). The listener is then
                        // given the new count.
                        if (previewFile != null && previewFile.isDeleted) {
                            fragment.adapter.checkedCount =
                                max(0, fragment.adapter.checkedCount - 1)

                            fragment.adapter.onCheckedCountChanged.invoke(fragment.adapter.checkedCount)
                        }
                    }
                    // Rebuilt with the stored sort mode on a copy of the list, with null as the
                    // second argument.
                    fragment.adapter.setData(
                        fragment.buildListItems(
                            fragment.localStorage.getCurrentSortMode(), ArrayList(list)
                        ),
                        null
                    )
                } else {
                    Log.d("FindImageFragment", "Received list with " + list.size + " items")

                    // More than 18 scanned items with the scan finished picks
                    // FindDocumentListCallback. Exactly 18, or any count while scanning, shows
                    // progress and uses FindVideoListUpdater.
                    if (fragment.viewModel.scannedItems.size > 18 && fragment.isScanFinished) {
                        fragment.adapter.setData(
                            fragment.buildListItems(
                                fragment.localStorage.getCurrentSortMode(), ArrayList(list)
                            ),
                            FindDocumentListCallback(1, list, fragment)
                        )
                    } else {
                        binding.progress.setVisibility(View.VISIBLE)
                        binding.subtitle.setVisibility(View.VISIBLE)
                        println("FindImageFragment.initObserver isFromPreview setData")
                        fragment.adapter.setData(
                            fragment.buildListItems(
                                fragment.localStorage.getCurrentSortMode(), ArrayList(list)
                            ),
                            FindVideoListUpdater(
                            list,
                            fragment,
                            1
                        ))
                    }

                    // UI visibility based on list size
                    if (!list.isEmpty()) {
                        // With items, the list shows and the bottom bar stays hidden; on an empty
                        // list both are hidden.
                        binding.list.setVisibility(View.VISIBLE)
                        binding.bottomBar.setVisibility(View.GONE)
                        // Only items of type 1 count as selectable: 5 items with 3 of type 1 gives
                        // 3. On an empty list the old value is kept.
                        fragment.selectableCount = list.stream()
                            .filter { item: BaseItem -> item.getType() == 1 }
                            .collect(Collectors.toList()).size
                    } else {
                        binding.bottomBar.setVisibility(View.GONE)
                        binding.list.setVisibility(View.GONE)
                    }
                    // The empty or filled layout and the hidden progress are applied only once the
                    // scan has finished; during a scan the progress views shown above stay
                    // visible.
                    if (fragment.isScanFinished) {
                        if (list.isEmpty()) {
                            binding.topBar.setVisibility(View.VISIBLE)
                            if (fragment.viewModel.filterActive) {
                                binding.caption.setVisibility(View.INVISIBLE)
                                binding.selectionButton.setVisibility(View.INVISIBLE)
                                binding.icon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        fragment.requireContext(),
                                        R.drawable.ic_filter_check
                                    )
                                )
                            } else {
                                binding.footer.setVisibility(View.GONE)
                            }
                        } else {
                            binding.topBar.setVisibility(View.GONE) // Hide topBar when data exists
                            binding.footer.setVisibility(View.VISIBLE) // Show footer
                            binding.caption.setVisibility(View.VISIBLE)
                            binding.selectionButton.setVisibility(View.VISIBLE)
                        }
                        binding.progress.setVisibility(View.GONE)
                        binding.subtitle.setVisibility(View.GONE)
                    }
                }
            }

            else -> {
                // Any other kind expects an Int count of selected items; a non-Int value throws
                // ClassCastException.
                val count = maybeFlowState as Int

                count.let {
                    val binding = fragment.dataBinding as ToggleListItemBase
                    Log.d("QuaroTra", "countFileSelect called with count: $it. Current isSelectAll: ${fragment.isSelectAll}, isChecked: ${binding.selectionButton.isChecked}")
                    // One or more selected enables the bar with the btnText and bganStart colours;
                    // zero or a negative count greys it out.
                    if (it >= 1) {
                        binding.title.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.btnText
                            )
                        )
                        binding.badge.setImageTintList(
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.btnText
                            )
                        )
                        binding.rightPanel.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.bganStart
                            )
                        )
                        // Calculate total size of selected items
                        val selectedItems = fragment.adapter.selectedFiles
                        // The size text is formatted in the default locale from the adapter's
                        // selected files. It falls back to 0KB when that list is empty, even
                        // though the count is at least 1.
                        val totalSize = selectedItems.takeIf { it.isNotEmpty() }
                            ?.let { FileUtil.formatTotalSize(selectedItems, Locale.getDefault()) }
                            ?: "0KB"

                        binding.title.setText(
                            fragment.getString(R.string.s_selected, totalSize)
                        )
                        // While isSelectAllInProgress is true, the button and caption are left
                        // alone and only the title and colours change.
                        if (!fragment.isSelectAllInProgress) {
                            // Everything counts as selected only when the count equals
                            // selectableCount exactly: with 3 selectable, 3 checks the button and
                            // 2 unchecks it.
                            if (it == fragment.selectableCount) {
                                fragment.isSelectAll = true
                                binding.selectionButton.setChecked(true) // Sync button with isSelectAll
                                binding.caption.setText(fragment.resources.getString(R.string.all_selected)) // Update caption

                            } else {
                                fragment.isSelectAll = false
                                binding.selectionButton.setChecked(false) // Sync button with isSelectAll
                                binding.caption.setText(fragment.resources.getString(R.string.tap_to_select)) // Update caption
                            }
                        }

                        Log.d("QuaroTra", "After countFileSelect update (count >= 1). isSelectAll: ${fragment.isSelectAll}, isChecked: ${binding.selectionButton.isChecked}")


                    } else {
                        binding.title.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.thumb_dfdbec
                            )
                        )
                        // The title is set to the fixed 0KB text rather than summed from the
                        // selected files.
                        binding.title.setText(fragment.getString(R.string.s_selected, "0KB"))
                        binding.badge.setImageTintList(
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.thumb_dfdbec
                            )
                        )
                        binding.rightPanel.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.bganStop
                            )
                        )
                        // Zero selected clears select-all unless a select-all toggle is in
                        // progress.
                        if (!fragment.isSelectAllInProgress) {
                            fragment.isSelectAll = false
                            binding.selectionButton.setChecked(false) // Sync button with isSelectAll
                            binding.caption.setText(fragment.resources.getString(R.string.tap_to_select)) // Update caption

                        }
                        Log.d("QuaroTra", "After countFileSelect update (count = 0). isSelectAll: ${fragment.isSelectAll}, isChecked: ${binding.selectionButton.isChecked}")

                    }
                }
            }
        }
    }
}
