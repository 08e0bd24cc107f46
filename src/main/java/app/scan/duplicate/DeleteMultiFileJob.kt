package app.scan.duplicate

import app.data.GroupDuplicateImage
import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.FindImageState
import app.files.FileOps
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class DeleteMultiFileJob(
    private val viewModel: DuplicateImageViewModel,
    private val listItemSelected: List<BaseItem>
) {
    suspend fun invokeSuspend() {
        val currentState = viewModel.state.value
        // Groups are copied once from the starting state. Each batch filters this same copy with
        // listTmp, which grows across batches, so files deleted in earlier batches stay removed.
        val listDataImageHashMap = currentState.hashMapListItemDuplicate.toMutableList()
        val listTmp = ArrayList<BaseItem>()
        // Shared with DeleteFilesFromGroupsJob so each state update carries the running total.
        val deletedCount = Ref.IntRef()

        // deletedCount là biến đếm tổng số file đã xóa (local trong job này)

        // Process in batches with a short delay between them
        listItemSelected.chunked(20).forEach { batch ->
            // listTmp collects every file deleted so far, across all batches
            batch.forEach { image ->
                if (image.type == 1) {
                    // Only type 1 items are deleted, and they must be FileItem; other types are
                    // skipped and never counted.
                    val file = (image as FileItem).file

                    // A file that fails to delete stays in its group and is not counted.
                    if (FileOps.delete(file)){
                        deletedCount.element++ // Tăng số lượng file đã xóa
                        listTmp.add(image)
                    }
                }
            }

            // Update UI on main thread
            withContext(Dispatchers.Main) {
                // 1. XÓA FILE TRONG NHÓM BẰNG DeleteFilesFromGroupsJob
                DeleteFilesFromGroupsJob(
                    listDataImageHashMap = listDataImageHashMap,
                    viewModel = viewModel,
                    listBatch = listTmp,
                    deletedCount = deletedCount
                ).invokeSuspend()
            }

            // Short delay between batches
            delay(50)
        }

        // Cập nhật FindImageState với danh sách mới
        // The shared scan results (Find images uses them too) lose only the deleted files.
        val listDataImageForFindState = ArrayList<BaseItem>(FindImageState.results.value.orEmpty())
        listDataImageForFindState.removeAll(listTmp.toSet())
        FindImageState.publish(listDataImageForFindState)
    }

    class DeleteFilesFromGroupsJob constructor(
        private val listDataImageHashMap: List<GroupDuplicateImage>,
        private val viewModel: DuplicateImageViewModel,
        private val listBatch: List<BaseItem>,
        private val deletedCount: Ref.IntRef
    ) {
        fun invokeSuspend() {
            val newListDataImageHashMap = ArrayList<GroupDuplicateImage>(listDataImageHashMap.size)

            listDataImageHashMap.forEach { itemDuplicate ->
                val newListItemDuplicate = ArrayList<BaseItem>()
                itemDuplicate.listImage.forEach { itemDuplicate2 ->
                    if (!listBatch.contains(itemDuplicate2)) {
                        newListItemDuplicate.add(itemDuplicate2)
                    }
                }
                newListDataImageHashMap.add(
                    itemDuplicate.copy(listItem = newListItemDuplicate)
                )
            }

            // Lọc ra các folder có nhiều hơn 1 ảnh
            val filteredList = ArrayList<GroupDuplicateImage>()
            newListDataImageHashMap.forEach { group ->
                if (group.listImage.size > 1) {
                    filteredList.add(group)
                }
            }

            // Update state with atomic operation
            viewModel.state.update { currentState ->
                currentState.copy(
                    hashMapListItemDuplicate = filteredList,
                    listItemSelected = ArrayList(),
                    deleteCount = deletedCount.element
                )
            }
        }
    }
}
