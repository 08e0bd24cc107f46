/*
 * Compares list items by size, picked by type: type 0 sorts ascending by file length and every
 * other type sorts descending by sizeBytes.
 */
package app.findfiles.listeners

import app.media.BaseItem
import app.media.FileItem as Item

class ItemComparator(private val type: Int) : java.util.Comparator<Any> {

    override fun compare(left: Any?, right: Any?): Int {
        return when (type) {

            // compareValues puts null first, so an item with no file sorts before all others.
            0 -> compareValues(
                (left as BaseItem).let { (it as Item).file?.length() },
                (right as BaseItem).let { (it as Item).file?.length() }
            )

            // Swapping right and left reverses the order. For example, sizes 5 and 9 give a
            // positive result, so the 9 comes first.
            1 -> compareValues((right as BaseItem).sizeBytes, (left as BaseItem).sizeBytes)
            2 -> compareValues((right as BaseItem).sizeBytes, (left as BaseItem).sizeBytes)
            else -> compareValues((right as BaseItem).sizeBytes, (left as BaseItem).sizeBytes)
        }
    }
}
