package app.recovery.model

import java.io.File

/** One file of the recovered-files list; type is the tab it shows under (0 photos, 1 videos, 2 other files). */
class FileItem(val file: File, val type: Int) {
    /** The list's adapter takes the file itself. */
    val path: File get() = file
}
