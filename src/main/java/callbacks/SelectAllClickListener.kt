/*
 * Handles two buttons by mode: mode 0 only calls resetState, and any other mode toggles automatic
 * selection. Turning it on keeps the item picked by largestItem in each group, selects every other
 * file item there for deletion and flags those items deleted in rebuilt copies of the groups.
 * Turning it off clears the selection, the kept-item map and every deleted flag.
 */
package callbacks

import android.view.View
import app.data.GroupDuplicateImage
import app.media.BaseItem
import app.media.FileItem
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import kotlinx.coroutines.flow.update

class SelectAllClickListener(
    private val fragment: FindDuplicateImageFragment,
    private val mode: Int
) : View.OnClickListener {

    // Toggles the automatic selection of duplicates
    override fun onClick(v: View?) {
        if (mode == 0) {
            fragment.viewModel.resetState()
            return
        }

        val viewModel = fragment.viewModel
        val state = viewModel._state.value

        if (state.autoSelectEnabled) {

            // Stop auto-selection and unmark every file item
            viewModel._state.update { current ->
                current.copy(
                    listItemSelected = ArrayList(),
                    bestQualityImages = emptyMap(),
                    autoSelectEnabled = false
                )
            }

            val originalList: List<GroupDuplicateImage> =
                state.hashMapListItemDuplicate.map { entry ->
                    entry.copy(
                        listItem = entry.listItem.map { item ->
                            // type 1 marks a file item
                            if (item.type == 1) {
                                val fileItem = item as FileItem
                                // Each file item is rebuilt through FileItem.Builder, copying its
                                // uri, file, lastModified and size and setting deleted. The file!!
                                // throws if an item has no file.
                                val builder = FileItem.Builder()
                                builder.uri = fileItem.uri
                                builder.file = fileItem.file!!
                                builder.lastModified = fileItem.lastModified
                                builder.size = fileItem.size
                                builder.deleted = false
                                FileItem(builder)
                            } else item
                        }
                    )
                }

            viewModel._state.update { current ->
                current.copy(hashMapListItemDuplicate = originalList)
            }

        } else {
            // Enable auto-selection:
            val allHashesToDelete = mutableMapOf<String, BaseItem>()
            val allItemsSelected = mutableListOf<BaseItem>()

            val updatedDuplicateList: List<GroupDuplicateImage> =
                state.hashMapListItemDuplicate.map { entry ->

                    val hashCode = entry.hash ?: return@map entry
                    val bestItem: BaseItem =
                        viewModel.largestItem(entry.listItem) ?: return@map entry

                    allHashesToDelete[hashCode] = bestItem

                    // For a group of files A, B and C where largestItem returns B, A and C are
                    // selected and flagged deleted while B stays unflagged. Non-file items are
                    // never selected.
                    val selectedForDeletion = entry.listItem.filter {
                        it.type == 1 && it != bestItem
                    }
                    allItemsSelected.addAll(selectedForDeletion)

                    entry.copy(
                        listItem = entry.listItem.map { item ->
                            if (item.type == 1) {
                                val fileItem = item as FileItem
                                val builder = FileItem.Builder()
                                builder.uri = fileItem.uri
                                builder.file = fileItem.file!!
                                builder.lastModified = fileItem.lastModified
                                builder.size = fileItem.size
                                builder.deleted = item != bestItem
                                FileItem(builder)
                            } else item
                        }
                    )
                }

            viewModel._state.update { current ->
                current.copy(
                    autoSelectEnabled = true,
                    bestQualityImages = allHashesToDelete,
                    hashMapListItemDuplicate = updatedDuplicateList,
                    listItemSelected = allItemsSelected.distinctBy { it.uri }.toMutableList()
                )
            }
        }

        fragment.updateRecoverButtonText()
    }
}
