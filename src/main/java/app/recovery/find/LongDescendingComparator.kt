/*
 * Compares Long values with arguments swapped; every sortOrder branch runs the same call, so
 * sortOrder never changes the result.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil

class LongDescendingComparator(
    private val sortOrder: Int
) : Comparator<Long> {
    override fun compare(
        o1: Long,
        o2: Long
    ): Int = when (sortOrder) {
        0 -> {
            ComparisonUtil.compare(o2, o1)
        }

        1 -> {
            ComparisonUtil.compare(o2, o1)
        }

        else -> {
            ComparisonUtil.compare(o2, o1)
        }
    }
}
