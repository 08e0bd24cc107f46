package app.files

import app.util3.FileUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

/** Copy that can be cancelled, delete, and the texts the file lists show. */
object FileOps {
    /** Asked between chunks of a copy; true stops it. */
    fun interface Callback {
        fun isCancelled(): Boolean
    }

    @Volatile
    private var cancelled = false

    /** Called before each copy: clears an earlier cancel. */
    fun prepare() {
        cancelled = false
    }

    fun isCancelled(): Boolean = cancelled

    /**
     * Copies [srcPath] to [dstPath], making its folder. A missing source or a cancel returns false
     * and leaves no partial copy.
     */
    fun copy(srcPath: String, dstPath: String, cancelCheck: Callback): Boolean {
        val src = File(srcPath)
        if (!src.isFile) return false
        val dst = File(dstPath)
        return try {
            dst.parentFile?.mkdirs()
            FileInputStream(src).use { input ->
                FileOutputStream(dst).use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        if (cancelCheck.isCancelled()) throw InterruptedException("copy cancelled")
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            true
        } catch (e: Exception) {
            dst.delete()
            false
        }
    }

    // The video screen names the same copy so.
    fun copyFile(srcPath: String, dstPath: String, cancelCheck: Callback): Boolean =
        copy(srcPath, dstPath, cancelCheck)

    /** Deletes a file the user chose; true when it is gone from the disk. */
    fun delete(file: File?): Boolean = file != null && file.exists() && file.delete()

    fun nameOf(file: File): String = file.name

    // The video scan names the same check so: an entry with no name is skipped.
    fun readSizeFile(file: File): String = nameOf(file)

    fun formatSize(file: File): String? = FileUtil.formatFileSize(file, Locale.getDefault())

    /** The size text of a recovered file, or "" when it can't be read. */
    fun describe(file: File): String = formatSize(file) ?: ""
}
