/*
 * Scans five public external-storage folders recursively in a background worker and keeps each
 * file that passes checks on name, size, extension, detected type, modification date and video
 * metadata. Found videos reach VideoListState in two ways: as batches while the scan runs, and as
 * one complete list at the end. That list is deduplicated by path, checked again for size, sorted
 * newest first and grouped by calendar month, with a header after each month. folderCount and
 * fileCount live in the companion object, so doWork resets them before each run, while
 * scannedFiles and tempFiles are created per run and passed down every recursive call.
 */
package com.example.photorecovery.ui.component.findVideo.viewmodel

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.media.BaseItem
import app.media.FileItem
import app.media.EmptyFileItem as HeaderItem
import app.files.FileOps as FileSizeUtil
import app.util3.FileUtil
import app.util3.StoragePermissions
import findvideo.viewmodel.VideoListState
import java.io.File
import java.util.Calendar
import java.util.TreeMap

class ScanVideoWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        var folderCount: Int = 0
        var fileCount: Int = 0

        /**
         * Recursive step of the scan; adds each accepted video to scannedFiles and tempFiles and
         * publishes tempFiles in batches.
         */
        fun scanDirectory(
            dir: File,
            scannedFiles: MutableSet<FileItem>,
            tempFiles: MutableList<FileItem>
        ) {
            // listFiles returns null when dir is not a readable directory, and the call then
            // returns without touching the counters.
            val files = dir.listFiles() ?: return
            val androidDir = File(Environment.getExternalStorageDirectory(), "Android")
            // These name checks apply to folders as well as files, and ".tmp" is matched anywhere
            // in the name, so a file such as "clip.tmp.mp4" is skipped too.
            files.forEach { file ->
                // Bỏ qua file hoặc folder ẩn (bắt đầu bằng .)
                if (file.isHidden || file.name.startsWith(".") || file.name.contains(".tmp")) {
                    Log.d("VideoScan", "Skipping hidden/temp file: ${file.absolutePath}")
                    return@forEach
                }

                // This check and the length check below run before the directory test, so a folder
                // that fails either one is skipped along with everything inside it.
                if (FileSizeUtil.readSizeFile(file).isEmpty()) {
                    Log.d("VideoScan", "Skipping empty size file: ${file.absolutePath}")
                    return@forEach
                }

                if (file.length() == 0L) {
                    Log.d("VideoScan", "Skipping zero length file: ${file.absolutePath}")
                    return@forEach
                }

                if (file.isDirectory) {
                    // Plain substring tests on the path and name, case-sensitive, so any folder
                    // whose name contains "temp" or "cache" is skipped with its whole subtree.
                    if (file.absolutePath.contains(androidDir.absolutePath) ||
                        file.name.contains("temp") ||
                        file.name.contains("cache")
                    ) {
                        Log.d("VideoScan", "Skipping system/temp folder: ${file.absolutePath}")
                        return@forEach
                    }
                    scanDirectory(file, scannedFiles, tempFiles)
                    // Incremented after the recursive call returns, so only folders actually
                    // descended into are counted; the scan roots themselves never are.
                    folderCount++
                    Log.d("VideoScan", "Scanned folder: ${file.absolutePath}")
                } else {
                    // Counts every plain file that got past the earlier checks, before the
                    // extension test, so the total includes non-video files.
                    fileCount++
                    val ext = file.extension.lowercase()
                    // Kiểm tra phần mở rộng trước
                    if (ext !in StoragePermissions.VIDEO_EXTENSIONS) {
                        Log.d("VideoScan", "Skipping non-video extension: ${file.absolutePath}, ext: $ext")
                        return@forEach
                    }
                    // The extension only pre-filters; the type detected from the file itself has
                    // the final say, and a null result skips the file.
                    val mediaType =
                        FileUtil.detectFileType(file)?.second
                    if (mediaType == null) {
                        Log.d("VideoScan", "Skipping unknown file type: ${file.absolutePath}")
                        return@forEach
                    }
                    if (mediaType != StoragePermissions.MediaType.Video) {
                        Log.d("VideoScan", "Skipping non-video file: ${file.absolutePath}, type: $mediaType")
                        return@forEach
                    }

                    val date = file.lastModified()
                    // Rejects files dated at or before the epoch (lastModified gives 0 when it
                    // cannot be read) and files dated later than the current time.
                    if (date <= 0 || date > System.currentTimeMillis()) {
                        Log.d("VideoScan", "Skipping invalid date file: ${file.absolutePath}, date: $date")
                        return@forEach
                    }

                    // Kiểm tra video có hợp lệ không (duration và width/height)
                    val retriever = MediaMetadataRetriever()
                    // The retriever is released on every way out of this block: each early return,
                    // the success path and the catch.
                    try {
                        retriever.setDataSource(file.absolutePath)
                        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // Only a missing value or an exact 0 is rejected; a value that does not
                        // parse as a number gives null, which is not 0L, so the file passes.
                        if (duration == null || duration.toLongOrNull() == 0L) {
                            Log.d("VideoScan", "Skipping video with invalid duration: ${file.absolutePath}")
                            retriever.release()
                            return@forEach
                        }
                        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        // Width and height follow the same rule as duration: missing or exactly 0
                        // rejects the file, while an unparsable string lets it through.
                        if (width == null || height == null ||
                            width.toIntOrNull() == 0 || height.toIntOrNull() == 0
                        ) {
                            Log.d("VideoScan", "Skipping video with invalid dimensions: ${file.absolutePath}")
                            retriever.release()
                            return@forEach
                        }
                        retriever.release()
                    } catch (e: Exception) {
                        Log.d("VideoScan", "Skipping video with invalid metadata: ${file.absolutePath}, error: ${e.message}")
                        retriever.release()
                        return@forEach
                    }

                    Log.d(
                        "VideoScan",
                        "Found valid video file: ${file.absolutePath}, size: ${file.length()}, lastModified: $date"
                    )

                    val fileItem =
                        FileItem(FileItem.Builder().apply {
                            this.sizeBytes = date
                            this.file = file
                            this.fileType = mediaType
                            this.delete = false
                        })

                    val itemFile = fileItem.file
                    // scannedFiles.add comes last, so it runs only after the other checks pass,
                    // and it returns false for an item the set already holds, which keeps
                    // duplicates out of tempFiles.
                    if (itemFile != null &&
                        FileSizeUtil.readSizeFile(itemFile).isNotEmpty() &&
                        itemFile.length() != 0L &&
                        scannedFiles.add(fileItem)
                    ) {
                        // A second guard by absolute path, so tempFiles gets one entry per path
                        // even when two FileItem objects are not equal.
                        if (!tempFiles.any { it.file?.absolutePath == itemFile.absolutePath }) {
                            tempFiles.add(fileItem)
                            Log.d("VideoScan", "Added to temp list: ${file.absolutePath}")
                        }
                        // Flushes when the set size reaches 18, 36 and so on; with 40 videos,
                        // batches go out at 18 and 36, and doWork sends the last 4. toList copies
                        // the list, so clearing it afterwards leaves the published batch intact.
                        if (scannedFiles.size % 18 == 0) {
                            VideoListState.addVideos(tempFiles.toList())
                            tempFiles.clear()
                        }
                    }
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        val scannedFiles = mutableSetOf<FileItem>()
        val tempFiles = mutableListOf<FileItem>()
        // The counters are shared companion state that would otherwise carry over from an earlier
        // run.
        folderCount = 0
        fileCount = 0

        // These calls are typed as nullable here, and a null entry is skipped in the loop below.
        val directories: Array<File?> = arrayOf(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        )

        directories.forEach { dir ->
            if (dir != null) {
                scanDirectory(dir, scannedFiles, tempFiles)
            }
        }

        // Sends the remainder smaller than a full batch of 18.
        if (tempFiles.isNotEmpty()) {
            VideoListState.addVideos(tempFiles.toList())
        }

        val videoFileItems = scannedFiles.filterIsInstance<FileItem>()
        // distinctBy keeps the first item for each path, and all items with a null file collapse
        // into one.
        val deduplicatedItems = videoFileItems
            .distinctBy { it.file?.absolutePath } // Loại bỏ trùng lặp đường dẫn
        // Size and length are read again at this point, so a file emptied or removed since it was
        // found is left out of the final list, even though it may already have gone out in a
        // batch.
        val validItems = deduplicatedItems
            .filter {
                val file = it.file
                file != null && file.length() != 0L && FileSizeUtil.readSizeFile(file)
                    .isNotEmpty() // Lọc bỏ file rỗng
            }
        val allVideos: List<BaseItem> = if (validItems.isEmpty()) {
            emptyList()
        } else {
            val sortedItems: List<BaseItem> = validItems.sortedByDescending { it.date }.toList()
            // Nhóm theo tháng (mới nhất trước), mỗi nhóm kèm một tiêu đề ở cuối
            val groupedByMonth = TreeMap<Long, MutableList<BaseItem>> { first, second -> second.compareTo(first) }
            for (item in sortedItems) {
                // Truncates each date to 00:00:00.000 on the 1st of its month in the default time
                // zone; an item from 15 March at 14:30 gets the key for 1 March at midnight.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = item.date
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                groupedByMonth.getOrPut(calendar.timeInMillis) { mutableListOf() }.add(item)
            }
            // Items keep their newest-first order within each month because they were inserted in
            // sorted order, giving [March items, March header, February items, February header].
            groupedByMonth.flatMap { (month, items) ->
                val header = HeaderItem.Builder().apply { this.date = month }.build()
                items + listOf(header)
            }
        }
        // Sends the complete grouped list after the batches, including an empty list when nothing
        // was found.
        VideoListState.showResults(allVideos)
        Log.d("FindVideoWorker", "Scanned files: ${fileCount}, folders: ${folderCount}")
        // Success is returned whatever was found; only exceptions thrown outside the metadata try
        // block stop the run early.
        return Result.success()
    }
}
