package app.dispatch

/** Natural-order comparisons for the list comparators; a null sorts before any value. */
object ComparisonUtil {
    fun <T : Comparable<T>> compare(a: T?, b: T?): Int = compareValues(a, b)

    fun compareNullable(a: Long?, b: Long?): Int = compareValues(a, b)

    fun compareLongs(a: Long, b: Long): Int = a.compareTo(b)
}
