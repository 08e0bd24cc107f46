/*
 * Compares elements as nullable Long values in their given order via
 * ComparisonUtil.compareNullable.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import java.util.Comparator

class LongAscComparator2<T>() : Comparator<T?>{
    override fun compare(o1: T?, o2: T?): Int {
        return ComparisonUtil.compareNullable(o1 as Long?, o2 as Long?)
    }
}
