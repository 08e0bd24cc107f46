package app.findfiles.listeners

import app.dispatch.ComparisonUtil
import app.media.FileItem
import java.util.Comparator

/**
 * Orders list entries by size, with type choosing the mode: 0 sorts FileItems largest first, 2
 * sorts them smallest first, and 1 or any other value compares raw Long values largest first.
 */
class FileSizeComparator(private val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (type) {
            // Arguments are swapped (o2 before o1) to get descending order; a FileItem with no
            // file yields a null length, left to ComparisonUtil.
            0 -> return ComparisonUtil.compare(((o2 as FileItem).file)?.length(), ((o1 as FileItem).file)?.length())
            1 -> return ComparisonUtil.compare(o2 as Long?, o1 as Long?)
            2 -> return ComparisonUtil.compare(((o1 as FileItem).file)?.length(), ((o2 as FileItem).file)?.length())
            else -> return ComparisonUtil.compare(o2 as Long?, o1 as Long?)
        }
    }
}
