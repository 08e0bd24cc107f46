/*
 * Same Long comparison as LongAscComparator2, but with the arguments swapped to reverse the order.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import java.util.Comparator

class LongDescComparator2<T>() : Comparator<T?>{
    override fun compare(o1: T?, o2: T?): Int {
        return ComparisonUtil.compareNullable(o2 as Long?, o1 as Long?)
    }
}
