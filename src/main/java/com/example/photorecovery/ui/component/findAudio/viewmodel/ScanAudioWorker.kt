package com.example.photorecovery.ui.component.findAudio.viewmodel

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.media.FileItem
import app.recovery.find.FindDocumentViewModel
import app.recovery.find.audio.FindAudioState
import app.util3.FileUtil
import app.util3.StoragePermissions
import java.io.File

/**
 * Walks a folder tree for audio files, known by the header signatures in FileUtil.audioSignatures.
 * Partial results go to FindAudioState in batches of 18, the list grouped by month at the end.
 */
class ScanAudioWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val folder = File(inputData.getString("folder_path") ?: return Result.failure())
        if (!folder.exists()) return Result.failure()
        val ignoreFolders = inputData.getStringArray("ignore_folders")?.toList() ?: emptyList()
        scannedFileCount = 0
        scannedFolderCount = 0
        val found = ArrayList<FileItem>()

        fun scanDirectory(directory: File) {
            if (ignoreFolders.contains(directory.absolutePath)) return
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    scanDirectory(file)
                    scannedFolderCount++
                } else {
                    scannedFileCount++
                    if (isAudio(file)) {
                        found.add(FileItem(FileItem.Builder().apply {
                            this.file = file
                            this.uri = Uri.fromFile(file)
                            this.lastModified = file.lastModified().coerceAtLeast(0L)
                            this.fileType = StoragePermissions.MediaType.Audio
                        }))
                        if (found.size % 18 == 0) FindAudioState.results.postValue(found.toList())
                    }
                }
            }
        }

        scanDirectory(folder)
        val grouped = FindDocumentViewModel.groupByDate(found)
        FindAudioState.items.clear()
        FindAudioState.items.addAll(grouped)
        FindAudioState.publish(grouped)
        return Result.success()
    }

    companion object {
        private val signatures = FileUtil.audioSignatures.map { signature ->
            String(signature.hexSignature.split(" ").map { it.toInt(16).toByte() }.toByteArray(), Charsets.ISO_8859_1)
        }

        /**
         * The header starts with an audio signature. RIFF also starts WebP and AVI files, so what
         * FileUtil reads as an image or a video is left out.
         */
        fun isAudio(file: File): Boolean {
            val header = FileUtil.readFileHeader(file) ?: return false
            if (signatures.none { header.startsWith(it) }) return false
            val type = FileUtil.detectFileType(file)?.second
            return type != StoragePermissions.MediaType.Image && type != StoragePermissions.MediaType.Video
        }

        /** Files and folders walked by the last scan; the scan-done toast shows them. */
        var scannedFileCount = 0
        var scannedFolderCount = 0
    }
}
