/*
 * Orders elements by BaseItem sizeBytes with the arguments swapped, giving the reverse of
 * ItemAscComparator's order.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import app.media.BaseItem
import java.util.Comparator

class ItemDescComparator<T>() : Comparator<T?>{
    override fun compare(o1: T?, o2: T?): Int {
        return ComparisonUtil.compareNullable((o2 as BaseItem).sizeBytes, (o1 as BaseItem).sizeBytes)
    }
}
