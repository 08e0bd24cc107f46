/*
 * Orders Long values by passing them unswapped to ComparisonUtil.compareLongs.
 */
package quarotra.viewmodel

import app.dispatch.ComparisonUtil

class AscendingLongComparator : Comparator<Long> {
    override fun compare(o1: Long, o2: Long): Int =
        ComparisonUtil.compareLongs(o1, o2)
}
