package quarotra.viewmodel

import app.media.FileItem
import app.recovery.find.PathMatchPredicate as PathMatchPredicate2
import app.scan.ScanRepository

internal class RemoveFileFromListCoroutine(private val viewModel: QuaroTraViewModel) {
    suspend operator fun invoke() {
        // 1. Lấy path của file đã xoá
        val pathToRemove = with(viewModel) {
            println("previewFile: $previewFile")
            previewFile?.file?.absolutePath
        } ?: return

        // 2. Lấy danh sách hiện tại và xóa item có cùng path
        with(viewModel.resultsLiveData) {
            // setValue needs the main thread. A null list ends the update here and scannedItems
            // stays untouched.
            val currentList = value ?: return@with
            // Every FileItem with the same absolute path is removed, not only the first.
            val updatedList = currentList.filterNot {
                it is FileItem && it.file?.absolutePath == pathToRemove
            }

            viewModel.scannedItems.removeAll(PathMatchPredicate2(pathToRemove, 1))

            // 3. Cập nhật LiveData
            value = updatedList
            // Update the scan repository's internal list
            ScanRepository.setItems(updatedList)
            // 4. (Tùy chọn) Log debug
            android.util.Log.d("RemoveFromList", "Đã xoá các item có path = $pathToRemove")
        }
    }
}
