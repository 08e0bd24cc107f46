/*
 * Reverses AscendingLongComparator by passing o2 before o1 to compareLongs.
 */
package quarotra.viewmodel

import app.dispatch.ComparisonUtil

class DescendingLongComparator : Comparator<Long> {
    override fun compare(o1: Long, o2: Long): Int =
        ComparisonUtil.compareLongs(o2, o1)
}
