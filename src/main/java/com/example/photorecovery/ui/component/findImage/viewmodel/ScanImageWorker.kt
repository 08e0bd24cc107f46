/*
 * Walks a folder tree in the background, collects image files, and streams them into
 * FindImageState in batches while the walk runs. When the walk ends, it publishes a final list
 * grouped by month. doWork reads its input, then recurses through the tree with a local function.
 * Each batch of new items goes through mergeAndPublish, which appends to the shared
 * FindImageState.items and posts a copy. After the walk, items are made distinct by path, sorted,
 * grouped by the start of their month, and each group is closed by an EmptyFileItem holding that
 * month's time.
 */
package com.example.photorecovery.ui.component.findImage.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.scan.duplicate.ItemComparator as KindComparator
import app.files.FileOps
import app.media.EmptyFileItem
import app.media.FileItem
import app.recovery.find.FindImageState
import app.util.DateUtils
import app.findfiles.listeners.ItemComparator as NameComparator
import app.util3.FileUtil
import app.util3.StoragePermissions
import java.io.File
import java.util.Calendar
import java.util.LinkedHashSet

class ScanImageWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing "folder_path" or a path that does not exist ends the work as failure before
        // the counters or FindImageState are touched, so both keep their values from the previous
        // run.
        val folderPath = inputData.getString("folder_path") ?: return Result.failure()
        val folder = File(folderPath)
        if (!folder.exists()) return Result.failure()

        // imagelist keeps discovery order, and its add result decides whether an item counts
        // toward a batch; batch holds found items not yet published.
        val imagelist = LinkedHashSet<FileItem>()
        val batch = mutableListOf<FileItem>()

        // Folders are skipped only by exact absolute-path match, and the check runs on entry to
        // each directory, so an ignored folder's whole subtree is never reached.
        val ignoreFolders = inputData.getStringArray("ignore_folders")?.toList() ?: emptyList()

        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // Lần quét mới: reset bộ đếm
        folderCount = 0
        fileCount = 0

        // Recursion is depth-first: a subfolder is counted only after its contents are scanned, so
        // folderCount covers every directory below the root but not the root itself. A null
        // listFiles result does no work, and entries whose FileOps.nameOf is empty are dropped.
        fun scanDirectory(directory: File) {
            if (ignoreFolders.contains(directory.absolutePath)) return

            directory.listFiles()
                ?.filter { FileOps.nameOf(it).length != 0 }
                ?.forEach { file ->
                    if (file.isDirectory) {
                        scanDirectory(file)
                        folderCount++ // tăng bộ đếm folder
                        Log.d("ScannedFolder", file.absolutePath)
                    } else {
                        fileCount++ // tăng bộ đếm file
                        Log.d("ScannedFile", file.absolutePath)
                        // The trash check only applies when the containing directory lies under
                        // Pictures, DCIM or Downloads. fileCount has already been raised, so
                        // skipped trash files are still counted.
                        if (directory.absolutePath.startsWith(picturesDir.absolutePath) && isInTrash(file)) return@forEach
                        if (directory.absolutePath.startsWith(dcimDir.absolutePath) && isInTrash(file)) return@forEach
                        if (directory.absolutePath.startsWith(downloadsDir.absolutePath) && isInTrash(file)) return@forEach

                        val fileInfo = FileUtil.detectFileType(file)
                        // Only files that FileUtil.detectFileType reports as Image become items; a
                        // null result is skipped.
                        if (fileInfo?.second == StoragePermissions.MediaType.Image) {
                            // lastModified carries the modification time in milliseconds, with
                            // non-positive values stored as 0. Grouping below reads it back as a
                            // date.
                            val size = file.lastModified().takeIf { it > 0L } ?: 0L
                            val uri = Uri.fromFile(file)
                            val item = FileItem(FileItem.Builder().apply {
                                this.lastModified = size
                                this.file = file
                                this.fileType = StoragePermissions.MediaType.Image
                                this.uri = uri
                                this.deleted = false
                            })

                            // When the set grows past a multiple of 18 (the 18th, 36th, … item),
                            // the batch is published and cleared, so each publish carries at most
                            // 18 items.
                            if (imagelist.add(item)) {
                                val alreadyInBatch = batch.any { it.file?.absolutePath == item.file?.absolutePath }
                                if (!alreadyInBatch) {
                                    batch.add(item)
                                }
                                if (imagelist.size % 18 == 0) {
                                    mergeAndPublish(batch)
                                    batch.clear()
                                }
                            }
                        }
                    }
                }
        }

        scanDirectory(folder)

        if (batch.isNotEmpty()) {
            // A copy of the remainder, fewer than 18 items, is published so that the final partial
            // batch is not lost.
            mergeAndPublish(batch.toList())
        }

        // Sau khi scan xong -> group theo tháng
        val allItems = imagelist.filterIsInstance<FileItem>()
            .distinctBy { it.file?.absolutePath }

        val result = if (allItems.isNotEmpty()) {
            val sortedList = allItems   // đã distinct rồi
                .sortedWith(NameComparator(1))

            // The group key keeps the year and month of lastModified and zeroes the rest. For
            // example, 14:35 on the 17th becomes midnight on the 1st of that month.
            val groupedMap = sortedList.groupBy { item ->
                DateUtils.createCalendar(item.lastModified, Calendar.HOUR_OF_DAY, 0)
                    .apply {
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        set(Calendar.DAY_OF_MONTH, 1)
                    }
                    .timeInMillis
            }.toSortedMap(KindComparator(KindComparator.KIND_SIZE_DESC_L))

            // Each month's items are followed by one marker dated with the month key, so 5 photos
            // over 2 months yield 7 entries.
            groupedMap.flatMap { (dayStart, items) ->
                items + listOf(EmptyFileItem.Builder().apply { date = dayStart }.build())
            }
        } else {
            emptyList()
        }

        // The result is published even when it is empty, so consumers still receive a list for
        // folders that hold no images.
        FindImageState.publish(result)

        Log.d("ScanWorker", "Total scanned files: $fileCount, folders: $folderCount")

        return Result.success()
    }

    /**
     * The path is lowercased before the ".trashed/" and ".trash/" segment checks, but the
     * ".trashed" name prefix is matched on the original case.
     */
    private fun isInTrash(file: File): Boolean {
        val path = file.absolutePath.lowercase()
        return path.contains(".trashed/") ||
                path.contains(".trash/") ||
                file.name.startsWith(".trashed")
    }

    companion object {
        /**
         * Appends only paths not already in FindImageState.items, then posts a copy of the whole
         * list with hasResults set to false. The worker runs off the main thread, so it posts.
         */
        private fun mergeAndPublish(items: List<FileItem>) {
            // The function works on the shared list itself and scans all of it for each incoming
            // path, so its cost grows with items already published times batch size.
            val current = FindImageState.items

            val newItems = items.filter { incoming ->
                current.none { existing ->
                    (existing as? FileItem)?.file?.absolutePath == incoming.file?.absolutePath
                }
            }

            current.addAll(newItems)

            FindImageState.hasResults.postValue(false)
            FindImageState.results.postValue(current.toList())
        }
        /**
         * These counters sit in the companion, so every worker instance shares them; doWork resets
         * them at the start of each valid run.
         */
        var folderCount = 0
        var fileCount = 0
    }
}
