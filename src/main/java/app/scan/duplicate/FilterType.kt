package app.scan.duplicate

/**
 * Which option list the duplicates screen shows. The view model names its lists SORT, TIME and
 * MONTH; the screen's filter buttons name theirs DATE, SIZE and LAYOUT.
 */
enum class FilterType { NONE, SORT, TIME, MONTH, DATE, SIZE, LAYOUT }
