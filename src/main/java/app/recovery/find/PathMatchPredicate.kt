/*
 * Matches a FileItem whose file's absolute path equals targetPath; both branches agree, and an
 * item with a null file never matches.
 */
package app.recovery.find

import app.media.BaseItem
import app.media.FileItem

class PathMatchPredicate(
    private val targetPath: String,
    private val sortOrder: Int
) : (BaseItem) -> Boolean {
    override operator fun invoke(path: BaseItem): Boolean {
        return when (sortOrder) {
            0 -> path is FileItem && path.file?.absolutePath == targetPath

            else -> path is FileItem && path.file?.absolutePath == targetPath
        }
    }
}
