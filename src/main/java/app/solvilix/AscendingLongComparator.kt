/*
 * Orders Long values ascending by passing them to ComparisonUtil unchanged.
 */
package app.solvilix

import app.dispatch.ComparisonUtil

class AscendingLongComparator : Comparator<Long> {
    override fun compare(a: Long, b: Long): Int = ComparisonUtil.compare(a, b)
}
