/*
 * Finds large videos as a WorkManager job. doWork resets the shared counters, builds the ignore
 * set and walks the tree depth-first. Matches go to LargeVideoListState in groups of 18, then a
 * final partial group. The full list is then published grouped through
 * SolviLixVideosViewModel.groupItemsByDay.
 */
package com.example.photorecovery.ui.component.removeLargeVideos.viewmodel

import android.content.Context
import android.os.Environment
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.media.FileItem
import app.solvilix.LargeVideoListState
import app.solvilix.SolviLixVideosViewModel
import app.util3.FileUtil
import app.util3.StoragePermissions
import java.io.File

/**
 * Walks folder_path (the storage root by default), skipping ignore_folders, hidden entries and
 * Android/, for videos of at least MIN_SIZE bytes; streams them to LargeVideoListState in batches
 * of 18, then posts them grouped by month.
 */
class ScanLargeVideoWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        /** Videos smaller than this are not "large". */
        const val MIN_SIZE = 10L * 1024 * 1024
        /** Large videos found and folders walked by the last scan. */
        var fileCount = 0
        /**
         * Counts every directory walk enters, the root included.
         */
        var folderCount = 0

        /**
         * The && order runs the length and extension checks first, so detectFileType only reads
         * files that pass both.
         */
        fun isLargeVideo(file: File): Boolean =
            file.length() >= MIN_SIZE && file.extension.lowercase() in StoragePermissions.VIDEO_EXTENSIONS &&
                FileUtil.detectFileType(file)?.second == StoragePermissions.MediaType.Video
    }

    override suspend fun doWork(): Result {
        fileCount = 0
        folderCount = 0
        // A path that does not exist yields no entries, because listFiles returns null and orEmpty
        // turns it into an empty array; the job still succeeds.
        val root = inputData.getString("folder_path")?.let { File(it) } ?: Environment.getExternalStorageDirectory()
        // Entries are matched by exact absolute path. Anything below an ignored folder is skipped
        // only because that folder is never entered.
        val ignored = inputData.getStringArray("ignore_folders").orEmpty().toSet() +
            File(Environment.getExternalStorageDirectory(), "Android").absolutePath
        val found = ArrayList<FileItem>()
        val batch = ArrayList<FileItem>()
        fun walk(dir: File) {
            folderCount++
            for (file in dir.listFiles().orEmpty()) {
                // The test covers files as well as folders.
                if (file.isHidden || file.absolutePath in ignored) continue
                if (file.isDirectory) {
                    walk(file)
                } else if (isLargeVideo(file)) {
                    val item = FileItem(FileItem.Builder().apply {
                        this.file = file
                        sizeBytes = file.lastModified()
                        fileType = StoragePermissions.MediaType.Video
                    })
                    found.add(item)
                    batch.add(item)
                    fileCount++
                    if (batch.size == 18) {
                        LargeVideoListState.addUniqueItems(batch.toList())
                        batch.clear()
                    }
                }
            }
        }
        walk(root)
        if (batch.isNotEmpty()) LargeVideoListState.addUniqueItems(batch.toList())
        // found holds every match, including those already sent in batches.
        LargeVideoListState.publishGroupedItems(SolviLixVideosViewModel.groupItemsByDay(found))
        return Result.success()
    }
}
