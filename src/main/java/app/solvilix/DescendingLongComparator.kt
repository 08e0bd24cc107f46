/*
 * Orders Long values descending by passing them to ComparisonUtil swapped.
 */
package app.solvilix

import app.dispatch.ComparisonUtil

class DescendingLongComparator : Comparator<Long> {
    override fun compare(a: Long, b: Long): Int = ComparisonUtil.compare(b, a)
}
