package com.example.photorecovery.ui.component.findImage.viewmodel

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.media.FileItem
import app.recovery.find.FindDocumentState
import app.util3.StoragePermissions
import java.io.File

/**
 * Walks a folder tree for document files (pdf, doc/x, xls/x, ppt/x, txt, rtf). Partial results go
 * to FindDocumentState in batches of 18, the whole list at the end.
 */
class ScanDocumentWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val folder = File(inputData.getString("folder_path") ?: return Result.failure())
        if (!folder.exists()) return Result.failure()
        val ignoreFolders = inputData.getStringArray("ignore_folders")?.toList() ?: emptyList()
        fileCount = 0
        folderCount = 0
        val found = ArrayList<FileItem>()

        fun scanDirectory(directory: File) {
            if (ignoreFolders.contains(directory.absolutePath)) return
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    scanDirectory(file)
                } else {
                    if (file.extension.lowercase() in DOCUMENT_EXTENSIONS && file.length() > 0L) {
                        // As in the other scans, the date field carries the file's modification time.
                        found.add(FileItem(FileItem.Builder().apply {
                            this.file = file
                            this.uri = Uri.fromFile(file)
                            this.lastModified = file.lastModified().coerceAtLeast(0L)
                            this.fileType = StoragePermissions.MediaType.Document
                        }))
                        if (found.size % 18 == 0) FindDocumentState.results.postValue(found.toList())
                    }
                }
            }
        }

        scanDirectory(folder)
        fileCount = found.size
        folderCount = found.map { it.file?.parentFile }.toSet().size
        FindDocumentState.items.clear()
        FindDocumentState.items.addAll(found)
        FindDocumentState.publish(found.toList())
        return Result.success()
    }

    companion object {
        val DOCUMENT_EXTENSIONS = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf")

        /** Documents the last scan found and the folders holding them; the scan-done toast shows them. */
        var fileCount = 0
        var folderCount = 0
    }
}
