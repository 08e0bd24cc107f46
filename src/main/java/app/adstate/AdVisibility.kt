package app.adstate

/** How a native ad's container stands while it has no ad to show. */
enum class AdVisibility {
    GONE,
    INVISIBLE,
}
