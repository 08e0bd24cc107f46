/*
 * Orders elements by the sizeBytes of each BaseItem, passing them to
 * ComparisonUtil.compareNullable in element order.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import app.media.BaseItem
import java.util.Comparator

class ItemAscComparator<T>() : Comparator<T?>{
    override fun compare(o1: T?, o2: T?): Int {
        // A null or non-BaseItem element makes the cast throw.
        return ComparisonUtil.compareNullable((o1 as BaseItem).sizeBytes, (o2 as BaseItem).sizeBytes)
    }
}
