package com.example.photorecovery.worker

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.media.BaseItem
import app.media.FileItem
import app.scan.ScanRepository
import app.util3.FileUtil
import app.util3.StoragePermissions
import java.io.File

/**
 * Walks root_path for screenshots: images inside a "Screenshots" folder under DCIM, Pictures or
 * Download. Every 18 finds it posts all found so far to ScanRepository, then marks the scan finished.
 */
class ScanScreenshotWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val root = File(inputData.getString("root_path") ?: return Result.failure())
        val ignoreFolders = inputData.getStringArray("ignore_folders")?.toSet() ?: emptySet()
        fileCount = 0
        folderCount = 0
        foundFileCount = 0
        val found = ArrayList<BaseItem>()

        fun scanDirectory(directory: File) {
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    if (file.absolutePath !in ignoreFolders) {
                        folderCount++
                        scanDirectory(file)
                    }
                } else {
                    fileCount++
                    if (isScreenshot(file)) {
                        found.add(FileItem(FileItem.Builder().apply {
                            this.file = file
                            this.uri = Uri.fromFile(file)
                            this.sizeBytes = file.lastModified().coerceAtLeast(0L)
                            this.fileType = StoragePermissions.MediaType.Image
                        }))
                        foundFileCount++
                        if (found.size % 18 == 0) ScanRepository.postResults(found.toList())
                    }
                }
            }
        }

        scanDirectory(root)
        ScanRepository.postResults(found.toList())
        ScanRepository.postFinished()
        return Result.success()
    }

    companion object {
        /** Files and folders walked, and screenshots found, by the last scan. */
        var fileCount = 0
        var folderCount = 0
        var foundFileCount = 0
        val scannedFileCount: Int get() = fileCount

        private val screenshotParents = listOf(
            Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS
        )

        /** An image (by its header) whose folder, or a folder above it, is "Screenshots" inside DCIM, Pictures or Download. */
        fun isScreenshot(file: File): Boolean {
            val inFolder = generateSequence(file.parentFile) { it.parentFile }.any { dir ->
                dir.name.equals(Environment.DIRECTORY_SCREENSHOTS, true) &&
                        generateSequence(dir.parentFile) { it.parentFile }.any { it.name in screenshotParents }
            }
            return inFolder && FileUtil.detectFileType(file)?.second == StoragePermissions.MediaType.Image
        }
    }
}
